package com.tellatia.talking.dino;

import android.util.Log;

/**
 * Stand-in for the ad service (banner, interstitial and exit offer), which is not rebuilt here.
 * It shows no ads: it logs each request, and its exit offer reports itself closed at once.
 */
public class AdService
{
	private static final String TAG = "AdService";

	public void showBanner()
	{
		Log.i(TAG, "banner requested");
	}

	public void showInterstitial()
	{
		Log.i(TAG, "interstitial requested");
	}

	public void showExitOffer(Runnable onClosed)
	{
		Log.i(TAG, "exit offer requested");
		onClosed.run();
	}
}
