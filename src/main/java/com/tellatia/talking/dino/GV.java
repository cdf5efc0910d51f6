package com.tellatia.talking.dino;

import com.badlogic.gdx.Gdx;

/**
 * Global values shared by the screens: screen sizes scaled against the 720 x 1280 design size,
 * the ad and screen flags, and the microphone's calibration.
 */
public class GV 
{
	public static float		w, h, trueH;
	public static float		aspRatW, aspRatH, aspRatL;

	public static long		lastAdShown;

	public static boolean	noRecorder, gotAvg, exit, firstMM, firstGS;

	public static int		avgLoudGotten, maxLoud, loudness;

	/**
	 * No strip is kept for a banner, so h is the whole screen height.
	 */
	public static void doSizes()
	{
		w = Gdx.graphics.getWidth();
		trueH = Gdx.graphics.getHeight();
		h = trueH;
		aspRatW = w / 720f;
		aspRatH = h / 1280f;
		aspRatL = Math.min(aspRatW, aspRatH);
	}
}
