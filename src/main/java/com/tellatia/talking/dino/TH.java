/*
 * Loads and holds the dino game's shared assets as static state: music, sounds, texture regions
 * and animations taken from an AssetManager, their drawn sizes, and the microphone recorder and
 * playback device. Index constants such as IsfxJump or ItxtLogo point into arrays filled in the
 * order of the matching file-name lists, so each list and its constants must keep the same order.
 * Once the manager has loaded the files, loadGraphics and loadSounds fill the arrays, and sizes
 * then scales them by GV factors. obtainRecorder picks sampling rates the device accepts, and
 * dispose releases the audio objects and the manager.
 */
package com.tellatia.talking.dino;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.AudioDevice;
import com.badlogic.gdx.audio.AudioRecorder;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class TH 
{
	public static Music[]			loopingMusic;
	public static final String[]	loopingMusicFN = {
						"bg_music.mp3" };
	/**
	 * numMusic follows the list length, so adding a file name grows the array built in loadSounds;
	 * ImusicMM indexes loopingMusic.
	 */
	public static final int			numMusic = loopingMusicFN.length , ImusicMM = 0;

	static public Sound[]			sfxs;
	public static final String[]	sfxsFN = {
						"go_back_drum.mp3",
						"go_forward_drum.mp3",
						"jump.mp3" };
	/**
	 * Sound indices follow sfxsFN order: 0 back drum, 1 forward drum, 2 jump.
	 */
	public static final int			numSfxs = sfxsFN.length , IsfxBackButton = 0, IsfxForwardButton = 1 , IsfxJump = 2;

	public static final String[]	animFN = {
						"dino_idle",
						"dino_jumping",
						"dino_talking_a",
						"dino_talking_b",
						"dino_roar",
						"background_flying_teranadon" };
	/**
	 * IanmTeranadonLeft is one past the end of animFN; it indexes the mirrored copy that
	 * loadGraphics builds in the extra Anims slot.
	 */
	public static final int			numAnimations = animFN.length , IanmDinoIdle = 0, IanmDinoJumping = 1, IanmDinoTalkingA = 2,
									IanmDinoTalkingB = 3, IanmDinoRoar = 4, IanmTeranadon = 5,  IanmTeranadonLeft = 6;

	// total times in seconds for the corresponding animations
	public static final float[]		animationLength = {	  0.85f, 0.375f, 0.60f, 0.60f , 0.60f, 0.75f, 0.75f };
 	/**
 	 * Seconds per frame, overwritten for every animFN entry by loadGraphics as total length
 	 * divided by frame count; it has no slot for the mirrored animation, which reuses the value at
 	 * index 5.
 	 */
 	public static float[]			animationDuration = { 1.0f, 1.0f, 1.0f, 1.0f , 1.0f, 1.0f};
	
	public static final String[]	textsFN = { "background_layer_01_gradient",	// 0
												"background_behind_volcano",// 1
												"background_volcano",		// 2
												"plants_shadow",			// 3
												"background_right_plant",	// 4
												"background_left_planty",	// 5
												"background_center_plant",	// 6
												"background_foreground_rocks",// 7
												
												"menu_button_start_on",		// 8
												"menu_button_moregames_on",	// 9
												"menu_share_button_on",		// 10
												
												"menu_start_button_off",	// 11
												"menu_moregames_button_off",// 12
												"menu_share_button_off",	// 13
												
												"menu_logo",				// 14
												"smoke_circle"				// 15
										};
	public static final int			numTextures = textsFN.length , ItxtBackGrad = 0, ItxtBackVol = 1, ItxtVolcano = 2, ItxtPlantsShadow = 3,	
									ItxtRightPlant = 4, ItxtLeftPlant = 5, ItxtCenterPlant = 6, ItxtBackRocks = 7,				
									
									ItxtStartOn = 8, ItxtMoreGamesOn = 9, ItxtShareOn = 10,
									
									ItxtStartOff = 11, ItxtMoreGamesOff = 12, ItxtShareOff = 13,
									
									ItxtLogo = 14, ItxtSmoke = 15;

	public static TextureAtlas		atlasGame;	
	public static TextureAtlas		dino;
	
	/**
	 * Must have finished loading the two pack files, the music and the sounds before loadSounds or
	 * loadGraphics calls get on it.
	 */
	public static AssetManager		manager;

	/**
	 * Drawn sizes in screen units, filled by loadGraphics and sizes; texts, textsW and textsH
	 * share the textsFN indices.
	 */
	public static float[]			textsW , textsH;
	public static float[]			animW , animH;
	public static TextureRegion[]	texts;
	public static Animation<TextureRegion>	Anims[];
	/**
	 * Scratch holder for the frames of the animation currently being built.
	 */
	private static Array<TextureAtlas.AtlasRegion> regions;

	/**
	 * Needs loadGraphics first, since it reads texts and writes into arrays that loadGraphics
	 * allocates.
	 */
	public static void sizes()
	{
		for (int m = 0; m < TH.numTextures; m++)
		{
			textsW[m] = texts[m].getRegionWidth() * GV.aspRatL;
			textsH[m] = texts[m].getRegionHeight() * GV.aspRatL; 
		}
		for (int m = 0; m < TH.numAnimations; m++)
		{
			switch (m)
			{
			case 0 :
			default:
			
				break;
			}
		}
		
		// background layers stretch over the full screen width
		textsW[ItxtBackGrad] = GV.w;
		// Only the gradient also fills the full height; the other wide layers keep their region
		// height, scaled by GV.aspRatW rather than GV.aspRatL.
		textsH[ItxtBackGrad] = GV.h;
		textsW[ItxtBackRocks] = GV.w;
		textsH[ItxtBackRocks] = texts[ItxtBackRocks].getRegionHeight() * GV.aspRatW;
		textsW[ItxtBackVol] = GV.w;
		textsH[ItxtBackVol] = texts[ItxtBackVol].getRegionHeight() * GV.aspRatW;
		textsW[ItxtVolcano] = GV.w;
		textsH[ItxtVolcano] = texts[ItxtVolcano].getRegionHeight() * GV.aspRatW;
		textsW[ItxtPlantsShadow] = GV.w;
		textsH[ItxtPlantsShadow] = texts[ItxtPlantsShadow].getRegionHeight() * GV.aspRatW;
	}
	
	public static void dispose()
	{
		// The null checks let dispose run after pause has already released the audio objects;
		// nulling afterwards makes a second call do nothing.
		if (audioDev != null)
			audioDev.dispose();
		if (recorder != null)
			recorder.dispose();

		// Disposing the AssetManager unloads every asset it holds, including the atlases, music
		// and sounds this class's arrays refer to.
		if (manager != null)
			manager.dispose();

		audioDev = null;
		recorder = null;
		manager = null;
	}
	
	public static void loadSounds()
	{
		// The arrays are rebuilt on every call, sized from the file-name lists; get throws if a
		// file has not finished loading.
		loopingMusic = new Music[numMusic];
		sfxs = new Sound[numSfxs];
		
		for (int m = 0; m < numMusic; m++)
		{
			loopingMusic[m] = manager.get(loopingMusicFN[m] , Music.class);
		}
		
		for (int m = 0; m < numSfxs; m++)
			sfxs[m] = manager.get(sfxsFN[m] , Sound.class);

	}

	public static void loadGraphics()
	{
		atlasGame = manager.get("dino_menu_bg.pack", TextureAtlas.class);
		dino = manager.get("dino_character.pack", TextureAtlas.class);
		
		// Anims gets one extra slot for the left-facing copy at IanmTeranadonLeft.
		texts = new TextureRegion[numTextures];
		textsW = new float[numTextures];
		textsH = new float[numTextures];
		animW = new float[numAnimations];
		animH = new float[numAnimations];
		Anims = new Animation[numAnimations + 1];
		
		for (int m = 0; m < numTextures; m++)
			texts[m] = atlasGame.findRegion(textsFN[m]);
		// The vertical flip changes the atlas's own region in place, so a second call on the same
		// atlas would turn it back.
		for (int m = 0; m < numTextures; m++)
			texts[m].flip(false, true);
		
		// Every entry except the last comes from the character atlas.
		for (int m = 0; m < numAnimations - 1; m++)
		{
			regions = dino.findRegions(animFN[m]);
			for (int n = 0; n < regions.size; n++)
				regions.get(n).flip(false, true);
			
			// For example, 0.85 s spread over 17 idle frames gives 0.05 s per frame; each name
			// needs at least one frame, or regions.get(0) below throws.
			animationDuration[m] = animationLength[m] / regions.size;
			Anims[m] = new Animation(animationDuration[m], regions);
			animW[m] = regions.get(0).getRegionWidth() * GV.aspRatL;
			animH[m] = regions.get(0).getRegionHeight() * GV.aspRatL;
		
			regions = null;
		}
		
		// the last animation's frames come from the background atlas
		regions = atlasGame.findRegions(animFN[numAnimations - 1]);
		for (int n = 0; n < regions.size; n++)
			regions.get(n).flip(false, true);
 	
		animationDuration[numAnimations - 1] = animationLength[numAnimations - 1] / regions.size;
		Anims[numAnimations - 1] = new Animation(animationDuration[numAnimations - 1], regions);
		
		animW[numAnimations - 1] = regions.get(0).getRegionWidth() * GV.aspRatL;
		animH[numAnimations - 1] = regions.get(0).getRegionHeight() * GV.aspRatL;

		regions.clear();
		regions = null;
		
		// mirrored copy for flying to the left
		regions = atlasGame.findRegions(animFN[numAnimations - 1]);
		// Flipping both axes yields the horizontally mirrored frames stored at IanmTeranadonLeft;
		// they keep the right-flying animation's frame duration.
		for (int n = 0; n < regions.size; n++)
			regions.get(n).flip(true, true);
		
		Anims[numAnimations] = new Animation(animationDuration[numAnimations - 1], regions);
		regions = null;
	}
	

	/**
	 * These are defaults only; obtainRecorder overwrites both with the rates the device accepts.
	 */
	public static int 	talkSpeed = 32000,
						recordSpeed = 22050;
	
	public static AudioRecorder		recorder;
	public static AudioDevice		audioDev;
	/**
	 * The rates are tried in this order, and the first one newAudioRecorder accepts becomes
	 * recordSpeed.
	 */
	public static final int[] samplingRates = { 22050, 16000, 32000, 44056, 44100, 47250, 48000, 11025, 8000 };

	public static int trys = 0;
	
	public static void obtainRecorder()
	{
		// Releases any earlier recorder and device first, so repeated calls, as from
		// TalkingDino.resume, do not keep two open.
		if (recorder != null)
			recorder.dispose();
		if (audioDev != null)
			audioDev.dispose();
		recorder = null; audioDev = null;
		
		int i = 0;
		
		// try each sampling rate until a recorder can be created
		while (recorder == null && i < samplingRates.length)
		{
			// If every rate fails, the loop ends with recorder null and recordSpeed at the last
			// entry, 8000.
			recordSpeed = samplingRates[i++];
			try
			{
				recorder = Gdx.audio.newAudioRecorder(recordSpeed, true);
			} catch (Exception ex)
			{
				recorder = null;
			}
		}
		boolean played = false;
		// Playback at about 1.45 times the recording rate raises the pitch; 22050 gives
		// (int)(31999.84) + 1 = 32000.
		talkSpeed = (int)(1.45124f * recordSpeed) + 1;

		// Device attempts stop once talkSpeed reaches three times recordSpeed.
		if (recorder != null)
			while (audioDev == null && talkSpeed < recordSpeed * 3)
			{
				try
				{
					audioDev = Gdx.audio.newAudioDevice(talkSpeed, true);
				} catch (Exception ex)
				{
					audioDev = null;
					// on the first failure fall back to the record speed, then step upwards
					if (!played)
					{
						talkSpeed = recordSpeed;
						played = true;
					}
					// With a recordSpeed of 22050, a failure at 32000 leads to tries at 22051,
					// 22052 and upwards.
					talkSpeed++;
				}
			}
		
		// If either object is missing, GV.noRecorder is set.
		if (recorder == null || audioDev == null)
		{
			if (recorder == null)
				System.out.println("ERROR: Recorder Null");
			if (audioDev == null)
				System.out.println("ERROR: Audio Device Null");
			GV.noRecorder = true;
		}
		// These are reset on every call, whether or not a recorder was obtained.
		GV.avgLoudGotten = 0;
		GV.gotAvg = false;
	}
}
