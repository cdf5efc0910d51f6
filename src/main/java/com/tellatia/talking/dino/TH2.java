/*
 * Holds the graphics for the same dino scenes as TH but without any audio: texture regions,
 * animations and their drawn sizes, loaded from the AssetManager. The texture list adds record
 * button images at 14 and 15, which moves ItxtLogo to 16 and ItxtSmoke to 17, and several
 * animation lengths differ from TH's. loadGraphics must run after the manager has loaded both
 * packs and before sizes, and dispose releases the manager along with everything it loaded.
 */
package com.tellatia.talking.dino;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class TH2 
{
	public static final String[]	animFN = {
						"dino_idle",
						"dino_jumping",
						"dino_talking_a",
						"dino_talking_b",
						"dino_roar",
						"background_flying_teranadon" };
	/**
	 * IanmTeranadonLeft points past animFN, to the extra mirrored slot in Anims.
	 */
	public static final int			numAnimations = animFN.length , IanmDinoIdle = 0, IanmDinoJumping = 1, IanmDinoTalkingA = 2,
									IanmDinoTalkingB = 3, IanmDinoRoar = 4, IanmTeranadon = 5,  IanmTeranadonLeft = 6;

	// total times in seconds for the corresponding animations
	public static final float[]		animationLength = {	  0.85f, 0.375f, 0.58f, 0.75f , 1.0f, 0.75f, 0.75f };
 	/**
 	 * These are starting values only; loadGraphics overwrites each of the six entries with total
 	 * length divided by frame count.
 	 */
 	public static float[]			animationDuration = { 0.01f, 1.0f, 1.0f, 1.0f , 1.0f, 1.0f};
	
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

												"menu_record_button",		// 14
												"menu_record_button_on",	// 15

												"menu_logo",				// 16
												"smoke_circle"				// 17
										};
	/**
	 * The constants must track textsFN order; inserting a name shifts every later index.
	 */
	public static final int			numTextures = textsFN.length , ItxtBackGrad = 0, ItxtBackVol = 1, ItxtVolcano = 2, ItxtPlantsShadow = 3,	
									ItxtRightPlant = 4, ItxtLeftPlant = 5, ItxtCenterPlant = 6, ItxtBackRocks = 7,				
									
									ItxtStartOn = 8, ItxtMoreGamesOn = 9, ItxtShareOn = 10,
									
									ItxtStartOff = 11, ItxtMoreGamesOff = 12, ItxtShareOff = 13,
									
									ItxtRecord = 14, ItxtRecordOn = 15, ItxtLogo = 16, ItxtSmoke = 17;

	public static TextureAtlas		atlasGame;	
	public static TextureAtlas		dino;
	
	/**
	 * Both pack files must be loaded before loadGraphics calls get.
	 */
	public static AssetManager		manager;

	public static float[]			textsW , textsH;
	public static float[]			animW , animH;
	public static TextureRegion[]	texts;
	public static Animation<TextureRegion>	Anims[];
	public static BitmapFont		bf;

	private static Array<TextureAtlas.AtlasRegion> regions;
	
	/**
	 * Requires loadGraphics to have filled texts and allocated the size arrays.
	 */
	public static void sizes()
	{
		for (int m = 0; m < numTextures; m++)
		{
			textsW[m] = texts[m].getRegionWidth() * GV.aspRatL;
			textsH[m] = texts[m].getRegionHeight() * GV.aspRatL; 
		}
		for (int m = 0; m < TH2.numAnimations; m++)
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
		textsH[ItxtBackGrad] = GV.h;
		// Wide layers take the screen width GV.w and scale their height by GV.aspRatW, while the
		// other textures keep the GV.aspRatL scaling from the loop above; the gradient alone fills
		// GV.h.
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
		// Disposing the manager unloads the atlases behind every region here; nulling it makes a
		// repeat call do nothing.
		if (manager != null)
			manager.dispose();
		
		manager = null;
	}
	
	public static void loadGraphics()
	{
		atlasGame = manager.get("dino_menu_bg.pack", TextureAtlas.class);
		dino = manager.get("dino_character.pack", TextureAtlas.class);
		
		texts = new TextureRegion[numTextures];
		textsW = new float[numTextures];
		textsH = new float[numTextures];
		animW = new float[numAnimations];
		animH = new float[numAnimations];
		// One slot beyond numAnimations holds the left-facing teranadon.
		Anims = new Animation[numAnimations + 1];
		
		for (int m = 0; m < numTextures; m++)
			texts[m] = atlasGame.findRegion(textsFN[m]);
		// The flip is applied in place to each region that findRegion returns.
		for (int m = 0; m < numTextures; m++)
			texts[m].flip(false, true);
		
		for (int m = 0; m < numAnimations - 1; m++)
		{
			regions = dino.findRegions(animFN[m]);
			for (int n = 0; n < regions.size; n++)
				regions.get(n).flip(false, true);
			
			// Talking A spread as 0.58 s over, say, 10 frames gives 0.058 s per frame; each name
			// needs at least one frame for regions.get(0) to succeed.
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
 	
		// The right-flying teranadon lasts 0.75 s in total, divided among its frames.
		animationDuration[numAnimations - 1] = animationLength[numAnimations - 1] / regions.size;
		Anims[numAnimations - 1] = new Animation(animationDuration[numAnimations - 1], regions);
		
		animW[numAnimations - 1] = regions.get(0).getRegionWidth() * GV.aspRatL;
		animH[numAnimations - 1] = regions.get(0).getRegionHeight() * GV.aspRatL;

		regions.clear();
		regions = null;
		
		// mirrored copy for flying to the left
		regions = atlasGame.findRegions(animFN[numAnimations - 1]);
		// Flipping both axes gives the mirrored frames, which reuse index 5's frame duration.
		for (int n = 0; n < regions.size; n++)
			regions.get(n).flip(true, true);
		
		Anims[numAnimations] = new Animation(animationDuration[numAnimations - 1], regions);
		regions = null;
		
	}
	


}
