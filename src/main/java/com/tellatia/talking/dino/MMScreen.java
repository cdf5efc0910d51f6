/*
 * Draws and animates a main-menu scene in libGDX and turns button taps and the back key into
 * screen changes or messages to TD.myRequestHandler. show allocates the shared position arrays and
 * the flying and smoke particle pools, and resize recomputes the same layout after GV and TH
 * resize. Each render draws back to front, then advances teradons, smoke, wind and plant sway,
 * then handles flags set by the input callbacks. Touch callbacks only set flags; render acts on
 * them on the next frame, after drawing.
 */
package com.tellatia.talking.dino;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;

public class MMScreen implements Screen, InputProcessor {

	private OrthographicCamera camera;
	private SpriteBatch batch;
	/**
	 * The game object passed to the constructor, used to switch screens and send messages.
	 */
	TalkingDino TD;
	/**
	 * Static, so every instance shares these; show reallocates both with 20 slots, filling x
	 * indices 0–7 and y indices 0–11.
	 */
	private static float xPos[];
	private static float yPos[];
	
	/**
	 * Parallel arrays with one slot per flying teradon; only slots 0 to numTeradons-1 are live,
	 * and removal shifts later slots down.
	 */
	private float teradonX[];
	private float teradonY[];
	private float teradonAni[];
	private float teradonSpeed[];
	private boolean teradonDir[];
	private int numTeradons;
	/**
	 * Time in milliseconds after which render may spawn another teradon.
	 */
	private long teradonAdd;
	
	/**
	 * Live smoke puffs sit in slots 0 to numSmokes-1 of a 100-slot array, kept packed in the same
	 * way as the teradons.
	 */
	private smoke smokes[];
	private int numSmokes;
	private long smokeAdd;
	
	/**
	 * Rotation in degrees given to the three plant draws; wind pushes it away from zero and render
	 * pulls it back.
	 */
	private float plantWave;
	private boolean windBlowing;
	private boolean windLeftRight;
	private float windSpeed;
	private long windAdd;
	private boolean clicked;
	private int selection;
	private float dinoIdleAni;
	
	/**
	 * selectBlobI holds the pressed button (0 start, 1 share, 2 more), 6 after a press that hit
	 * nothing and 10 after release, so no drag check matches after those.
	 */
	private boolean selectBlobOn;
	private int selectBlobI;
	/**
	 * These flags pick the On texture while true; a press clears the flag of the button under the
	 * finger, so the Off texture shows as feedback.
	 */
	private boolean startOn;
	private boolean shareOn;
	private boolean moreOn;
	private boolean backPressed;
	private boolean showInt;
	
	public MMScreen(final TalkingDino game) {
		TD = game;
	}

	@Override
	public void render(float delta) {

		// Caps a frame step at about 1/30 s, so a stall moves a teradon with speed 40 by at most
		// 40 × 0.0333 ≈ 1.33 units, not a large jump.
		if (delta > 0.033333f) delta = 0.033333f;
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Draw order is back to front: each later draw covers earlier ones, so the logo and
		// buttons stay on top of scenery and the dino.
		batch.begin();
		batch.draw(TH.texts[TH.ItxtBackGrad], 0, 0, GV.w, GV.h);
		batch.draw(TH.texts[TH.ItxtBackVol], 0, yPos[0], TH.textsW[TH.ItxtBackVol], TH.textsH[TH.ItxtBackVol]);
		batch.draw(TH.texts[TH.ItxtVolcano], 0, yPos[1], TH.textsW[TH.ItxtVolcano], TH.textsH[TH.ItxtVolcano]);
		int p;
		for (p = 0;p < numSmokes;p++) {
			batch.draw(TH.texts[TH.ItxtSmoke], smokes[p].x, smokes[p].y, smokes[p].diameter, smokes[p].diameter);
		}
		batch.draw(TH.texts[TH.ItxtPlantsShadow], 0, yPos[2], TH.textsW[TH.ItxtPlantsShadow], TH.textsH[TH.ItxtPlantsShadow]);
		for (p = 0;p < numTeradons;p++) {
			if (teradonDir[p]) {
				// The += advances this teradon's animation clock inside the draw call; the
				// left-facing branch reuses the right-facing animation's size.
				batch.draw(TH.Anims[TH.IanmTeranadon].getKeyFrame(teradonAni[p] += delta, true), teradonX[p], teradonY[p], TH.animW[TH.IanmTeranadon], TH.animH[TH.IanmTeranadon]);
			} else {
				batch.draw(TH.Anims[TH.IanmTeranadonLeft].getKeyFrame(teradonAni[p] += delta, true), teradonX[p], teradonY[p], TH.animW[TH.IanmTeranadon], TH.animH[TH.IanmTeranadon]);
			}
		}
		// Rotates the plant by plantWave about a point half its width across and its full height
		// in, at scale 1.
		batch.draw(TH.texts[TH.ItxtCenterPlant], xPos[2], yPos[3], TH.textsW[TH.ItxtCenterPlant] / 2, TH.textsH[TH.ItxtCenterPlant], TH.textsW[TH.ItxtCenterPlant], TH.textsH[TH.ItxtCenterPlant], 1, 1, plantWave);
		batch.draw(TH.texts[TH.ItxtLeftPlant], xPos[0], yPos[10], TH.textsW[TH.ItxtLeftPlant] / 2, TH.textsH[TH.ItxtLeftPlant], TH.textsW[TH.ItxtLeftPlant], TH.textsH[TH.ItxtLeftPlant], 1, 1, plantWave);
		batch.draw(TH.texts[TH.ItxtBackRocks], 0, yPos[4], TH.textsW[TH.ItxtBackRocks], TH.textsH[TH.ItxtBackRocks]);
		batch.draw(TH.texts[TH.ItxtRightPlant], xPos[1], yPos[3], TH.textsW[TH.ItxtRightPlant] / 2, TH.textsH[TH.ItxtRightPlant], TH.textsW[TH.ItxtRightPlant], TH.textsH[TH.ItxtRightPlant], 1, 1, plantWave);
		batch.draw(TH.Anims[TH.IanmDinoIdle].getKeyFrame(dinoIdleAni += delta, true), xPos[3], yPos[5], TH.animW[TH.IanmDinoIdle], TH.animH[TH.IanmDinoIdle]);
		
		batch.draw(TH.texts[TH.ItxtLogo], xPos[4], yPos[6], TH.textsW[TH.ItxtLogo], TH.textsH[TH.ItxtLogo]);
		if (startOn) {
			batch.draw(TH.texts[TH.ItxtStartOn], xPos[5], yPos[7], TH.textsW[TH.ItxtStartOn], TH.textsH[TH.ItxtStartOn]);
		} else {
			batch.draw(TH.texts[TH.ItxtStartOff], xPos[5], yPos[7], TH.textsW[TH.ItxtStartOff], TH.textsH[TH.ItxtStartOff]);
		}
		
		if (shareOn) {
			batch.draw(TH.texts[TH.ItxtShareOn], xPos[6], yPos[8], TH.textsW[TH.ItxtShareOn], TH.textsH[TH.ItxtShareOn]);
		} else {
			batch.draw(TH.texts[TH.ItxtShareOff], xPos[6], yPos[8], TH.textsW[TH.ItxtShareOff], TH.textsH[TH.ItxtShareOff]);
		}
		
		if (moreOn) {
			batch.draw(TH.texts[TH.ItxtMoreGamesOn], xPos[7], yPos[9], TH.textsW[TH.ItxtMoreGamesOn], TH.textsH[TH.ItxtMoreGamesOn]);
		} else {
			batch.draw(TH.texts[TH.ItxtMoreGamesOff], xPos[7], yPos[9], TH.textsW[TH.ItxtMoreGamesOff], TH.textsH[TH.ItxtMoreGamesOff]);
		}
		
		batch.end();
		
		// Moves each teradon by speed × delta in its direction, then removes it once it is fully
		// past the far edge.
		for (p = 0;p < numTeradons;p++) {
			if (teradonDir[p]) {
				teradonX[p] += teradonSpeed[p] * delta;
			} else {
				teradonX[p] -= teradonSpeed[p] * delta;
			}
			
			if (teradonDir[p]) {
				if (teradonX[p] > GV.w) {
					// Removes slot p by copying every later slot down one place, then shrinks the
					// count.
					for (int t = p;t < numTeradons;t++) {
						teradonDir[t] = teradonDir[t + 1];
						teradonX[t] = teradonX[t + 1];
						teradonY[t] = teradonY[t + 1];
						teradonAni[t] = teradonAni[t + 1];
						teradonSpeed[t] = teradonSpeed[t + 1];
					}
					numTeradons--;
				}
			} else {
				// A leftward teradon is gone only when its right edge passes 0, so x must drop
				// below minus its width.
				if (teradonX[p] < 0 - TH.animW[TH.IanmTeranadon]) {
					for (int t = p;t < numTeradons;t++) {
						teradonDir[t] = teradonDir[t + 1];
						teradonX[t] = teradonX[t + 1];
						teradonY[t] = teradonY[t + 1];
						teradonAni[t] = teradonAni[t + 1];
						teradonSpeed[t] = teradonSpeed[t + 1];
					}
					numTeradons--;
				}
			}
		}
		
		// Spawning stops at 7 teradons. A new one starts just off the edge it flies away from, and
		// the next spawn waits 0 to 15 s.
		if (numTeradons < 7) {
			if (System.currentTimeMillis() > teradonAdd) {
				teradonDir[numTeradons] = MathUtils.randomBoolean();
				if (teradonDir[numTeradons]) {
					teradonX[numTeradons] = 0 - TH.animW[TH.IanmTeranadon];
				} else {
					teradonX[numTeradons] = GV.w;
				}
				teradonY[numTeradons] = MathUtils.random(0f, 496f * GV.aspRatH);
				teradonAni[numTeradons] = 0f;
				teradonSpeed[numTeradons] = MathUtils.random(25f * GV.aspRatW, 55f * GV.aspRatW);
				teradonAdd = System.currentTimeMillis() + MathUtils.random(15000);
				numTeradons++;
			}
		}
		
		for (p = 0;p < numSmokes;p++) {
			// Smoke drifts up (y shrinks in this y-down view) at 30–75 units/s and grows by the
			// smoke texture's width per second until it reaches its target.
			smokes[p].y -= smokes[p].yDirSpeed * delta;
			if (smokes[p].diameter < smokes[p].targetDiameter) {
				smokes[p].diameter += TH.textsW[TH.ItxtSmoke] * delta;
			}
			
			if (smokes[p].xDir) {
				smokes[p].x += smokes[p].xDirSpeed * delta;
			} else {
				smokes[p].x -= smokes[p].xDirSpeed * delta;
			}
			// The puff is dropped once its bottom edge, y + diameter, is above the top of the
			// view.
			if (smokes[p].y + smokes[p].diameter < 0) {
				for (int t = p;t < numSmokes;t++) {
					smokes[t] = smokes[t + 1];
				}
				numSmokes--;
			}
		}
		// Adds a new puff every 1 to 1000 ms, starting just above the volcano's y and small before
		// it grows.
		if (System.currentTimeMillis() > smokeAdd) {
			smokes[numSmokes] = new smoke();
			smokes[numSmokes].x = 508f * GV.aspRatW;
			smokes[numSmokes].y = yPos[1] - 5f * GV.aspRatL;
			smokes[numSmokes].xDir = MathUtils.randomBoolean();
			smokes[numSmokes].xDirSpeed = MathUtils.random(10f, 20f);
			smokes[numSmokes].yDirSpeed = MathUtils.random(30f, 75f);
			smokes[numSmokes].targetDiameter = TH.textsW[TH.ItxtSmoke] * MathUtils.random(0.25f, 2f);
			smokes[numSmokes].diameter = 10f * GV.aspRatL;
			numSmokes++;
			smokeAdd = System.currentTimeMillis() + MathUtils.random(1, 1000);
		}

		// Both checks run in order, so if the first pushes a slightly negative angle past zero,
		// the second pulls it back in the same frame.
		if (plantWave < 0) {
			plantWave += 2 * delta;
		}
		if (plantWave > 0) {
			plantWave -= 2 * delta;
		}

		// Every 3 to 8 s a new gust replaces the current one, with a random side and a start speed
		// of 2.5–4.5.
		if (System.currentTimeMillis() > windAdd) {
			windBlowing = true;
			windAdd = System.currentTimeMillis() + MathUtils.random(3000, 8000);
			windLeftRight = MathUtils.randomBoolean();
			windSpeed = MathUtils.random(2.5f, 4.5f);
		}


		// The gust fades by 1 per second, so a start speed of 4 lasts 4 s. While its speed is
		// above 2 it beats the 2-per-second pull back, so the plants lean and then return.
		if (windBlowing) {
			if (windLeftRight) {
				plantWave += windSpeed * delta;
			} else {
				plantWave -= windSpeed * delta;
			}
			windSpeed -= 1 * delta;
			if (windSpeed <= 0) {
				windBlowing = false;
			}
		}
		
		
		// Consumes a tap committed by touchUp: stops the menu music, plays the forward sound and
		// acts on selection 0, 1 or 2.
		if (clicked) {
			selectBlobOn = false;
			clicked = false;
			TH.loopingMusic[TH.ImusicMM].stop();
			TH.sfxs[TH.IsfxForwardButton].play();
			
			if (selection == 0) {
				TD.setScreen(TD.gameScreen);
			}
			
			if (selection == 1) {
				TD.myRequestHandler.sendMsg("share");
			}
			
			if (selection == 2) {
				TD.myRequestHandler.sendMsg("more");
			}
		}
		
		// GV.exit is polled every frame and cleared before the app exits.
		if (GV.exit) {
			GV.exit = false;
			Gdx.app.exit();
		}

		// The back-key flag comes from keyUp and triggers a single message.
		if (backPressed) {
			backPressed = false;
			TD.myRequestHandler.sendMsg("showAppbrainExit");
		}
		
		// showInt is set in show and sent once, then cleared.
		if (showInt) {
			showInt = false;
			TD.myRequestHandler.sendMsg("showInt");
		}
	}

	@Override
	public void resize(int width, int height) {
		// GV and TH sizes are refreshed first because every position below is derived from them.
		GV.doSizes();
		TH.sizes();

		// A y-down camera puts the origin at top-left, matching the y-down coordinates the touch
		// hit tests compare against.
		camera.setToOrtho(true, GV.w, GV.trueH);
		camera.position.set(GV.w / 2f, GV.trueH / 2f, 0);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		yPos[0] = 313 * GV.aspRatH;
		yPos[1] = 98 * GV.aspRatH;
		yPos[2] = 902 * GV.aspRatH;
		yPos[3] = 394 * GV.aspRatH;
		yPos[10] = 464 * GV.aspRatH;
		yPos[4] = 933 * GV.aspRatH;
		yPos[5] = 750 * GV.aspRatH;

		// Splits leftover height into 5 gaps. For h 1000 with heights 200, 100, 100 and 100, added
		// is 100, so yPos[7] = 300, yPos[8] = 500 and yPos[9] = 700.
		float added = ((GV.h - (TH.textsH[TH.ItxtLogo] + TH.textsH[TH.ItxtStartOn] + TH.textsH[TH.ItxtShareOn] + TH.textsH[TH.ItxtMoreGamesOn])) / 5f);
		
		yPos[6] = 0;
		yPos[7] = yPos[6] + TH.textsH[TH.ItxtLogo] + added * 1;
		yPos[8] = yPos[7] +  TH.textsH[TH.ItxtStartOn] + added * 1;
		yPos[9] = yPos[8] + TH.textsH[TH.ItxtShareOn] + added * 1;
		yPos[11] = yPos[9] + TH.textsH[TH.ItxtMoreGamesOn] + added * 1;
		
		// The left plant hangs 40% off the left edge; the right plant shows only width/1.8, about
		// 56%, at the right edge.
		xPos[0] = 0 - (TH.textsW[TH.ItxtLeftPlant] / 2.5f);
		xPos[1] = (GV.w) - (TH.textsW[TH.ItxtRightPlant] / 1.8f);
		xPos[2] = (GV.w - TH.textsW[TH.ItxtCenterPlant]) / 2;
		xPos[3] = (GV.w - TH.animW[TH.IanmDinoIdle]) / 2;
		
		xPos[4] = (GV.w - TH.textsW[TH.ItxtLogo]) / 2;
		xPos[5] = (GV.w - TH.textsW[TH.ItxtStartOn]) / 2;
		xPos[6] = (GV.w - TH.textsW[TH.ItxtShareOn]) / 2;
		xPos[7] = (GV.w - TH.textsW[TH.ItxtMoreGamesOn]) / 2;

	}

	@Override
	public void show() {
		camera = new OrthographicCamera(GV.w, GV.trueH);
		camera.setToOrtho(true, GV.w, GV.trueH);
		camera.position.set(GV.w / 2f, GV.trueH / 2f, 0);
		camera.update();

		// Disposes any batch from an earlier show before replacing it.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		batch.setProjectionMatrix(camera.combined);
		Gdx.input.setInputProcessor(this);
		// Catching the back key makes it arrive in keyUp.
		Gdx.input.setCatchBackKey(true);
		TH.loopingMusic[TH.ImusicMM].setLooping(true);
		TH.loopingMusic[TH.ImusicMM].play();
		
		xPos = new float[20];
		yPos = new float[20];

		yPos[0] = 313 * GV.aspRatH;
		yPos[1] = 98 * GV.aspRatH;
		yPos[2] = 902 * GV.aspRatH;
		yPos[3] = 394 * GV.aspRatH;
		yPos[10] = 464 * GV.aspRatH;
		yPos[4] = 933 * GV.aspRatH;
		yPos[5] = 750 * GV.aspRatH;

		// This sum counts the more-games height twice. With h 1000 and heights 200, 100, 100, 100,
		// added is (1000 − 600) / 5 = 80.
		float added = ((GV.h - (TH.textsH[TH.ItxtLogo] + TH.textsH[TH.ItxtStartOn] + TH.textsH[TH.ItxtShareOn] + TH.textsH[TH.ItxtMoreGamesOn] + TH.textsH[TH.ItxtMoreGamesOn])) / 5f);
		
		yPos[6] = 0;
		yPos[7] = yPos[6] + TH.textsH[TH.ItxtLogo] + added * 1;
		yPos[8] = yPos[7] +  TH.textsH[TH.ItxtStartOn] + added * 1;
		yPos[9] = yPos[8] + TH.textsH[TH.ItxtShareOn] + added * 1;
		yPos[11] = yPos[9] + TH.textsH[TH.ItxtMoreGamesOn] + added * 1;
		
		xPos[0] = 0 - (TH.textsW[TH.ItxtLeftPlant] / 2.5f);
		xPos[1] = (GV.w) - (TH.textsW[TH.ItxtRightPlant] / 1.8f);
		xPos[2] = (GV.w - TH.textsW[TH.ItxtCenterPlant]) / 2;
		xPos[3] = (GV.w - TH.animW[TH.IanmDinoIdle]) / 2;
		
		xPos[4] = (GV.w - TH.textsW[TH.ItxtLogo]) / 2;
		xPos[5] = (GV.w - TH.textsW[TH.ItxtStartOn]) / 2;
		xPos[6] = (GV.w - TH.textsW[TH.ItxtShareOn]) / 2;
		xPos[7] = (GV.w - TH.textsW[TH.ItxtMoreGamesOn]) / 2;
		
		startOn = true;
		shareOn = true;
		moreOn = true;
		
		int p;
		
		// Starts with 0 to 3 teradons already spread across the width, so the sky is not always
		// empty on entry.
		numTeradons = MathUtils.random(0, 3);
		teradonAdd = System.currentTimeMillis() + MathUtils.random(20000);
		teradonX = new float[100];
		teradonY = new float[100];
		teradonAni = new float[100];
		teradonDir = new boolean[100];
		teradonSpeed = new float[100];
		for (p = 0;p < numTeradons;p++) {
			teradonDir[p] = MathUtils.randomBoolean();
			teradonX[p] = MathUtils.random(GV.w);
			teradonY[p] = MathUtils.random(0f, 496f * GV.aspRatH);
			teradonAni[p] = 0f;
			teradonSpeed[p] = MathUtils.random(25f * GV.aspRatW, 55f * GV.aspRatW);
		}
		smokes = new smoke[100];
		// Starts with 1 to 10 puffs, all at the volcano's y and small.
		numSmokes = MathUtils.random(1, 10);
		for (p = 0;p < numSmokes;p++) {
			smokes[p] = new smoke();
			smokes[p].x = 508f * GV.aspRatW;
			smokes[p].y = yPos[1];
			smokes[p].xDir = MathUtils.randomBoolean();
			smokes[p].xDirSpeed = MathUtils.random(10f, 20f);
			smokes[p].yDirSpeed = MathUtils.random(30f, 75f);
			smokes[p].targetDiameter = TH.textsW[TH.ItxtSmoke] * MathUtils.random(0.25f, 2f);
			smokes[p].diameter = 10f * GV.aspRatL;
		}
		smokeAdd = System.currentTimeMillis() + MathUtils.random(0, 1000);
		plantWave = 0;
		windLeftRight = MathUtils.randomBoolean();
		windSpeed = MathUtils.random(1f, 10f);
		windAdd = System.currentTimeMillis() + MathUtils.random(5000);
		
		clicked = false;
		
		showInt = false;
		// showInt is raised only if GV.firstMM was already true; setting it after the check means
		// every later show raises it.
		if (GV.firstMM) {
			showInt = true;
		}
		GV.firstMM = true;
		
		TD.myRequestHandler.sendMsg("showBanner");
	}

	@Override
	public void hide() {
		
		// Pauses every non-null track, not just the menu music.
		for (int p = 0;p < TH.numMusic;p++) {
			if (TH.loopingMusic[p] != null) {
				TH.loopingMusic[p].pause();
			}
		}
	}

	@Override
	public void pause() {
		
		for (int p = 0;p < TH.numMusic;p++) {
			if (TH.loopingMusic[p] != null) {
				TH.loopingMusic[p].pause();
			}
		}
	}

	@Override
	public void resume() {
		// Only the menu track restarts, even though pause paused them all.
		TH.loopingMusic[TH.ImusicMM].setLooping(true);
		TH.loopingMusic[TH.ImusicMM].play();
	}

	@Override
	public void dispose() {
		if (TH.loopingMusic != null)
		{
			for (int p = 0;p < TH.numMusic;p++) {
				if (TH.loopingMusic[p] != null) {
					TH.loopingMusic[p].pause();
				}
			}
		}
		if (batch != null) batch.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		// Returning true marks key presses as handled; the action happens on key release.
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		if (keycode == Keys.BACK || keycode == Keys.ESCAPE) {
			TH.sfxs[TH.IsfxBackButton].play();

			backPressed = true;
		}
		return true;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Resets all highlights, then hit-tests each button with strict bounds, so a touch exactly
		// on an edge misses.
		selectBlobOn = false;
		shareOn = true;
		startOn = true;
		moreOn = true;
		selectBlobI = 6;
		if (x > xPos[5] && y > yPos[7] && x < xPos[5] + TH.textsW[TH.ItxtStartOn] && y < yPos[7] + TH.textsH[TH.ItxtStartOn]) {
			selectBlobOn = true;
			selectBlobI = 0;
			startOn = false;
		}
		if (x > xPos[6] && y > yPos[8] && x < xPos[6] + TH.textsW[TH.ItxtShareOn] && y < yPos[8] + TH.textsH[TH.ItxtShareOn]) {
			selectBlobOn = true;
			selectBlobI = 1;
			shareOn = false;
		}
		if (x > xPos[7] && y > yPos[9] && x < xPos[7] + TH.textsW[TH.ItxtMoreGamesOn] && y < yPos[9] + TH.textsH[TH.ItxtMoreGamesOn]) {
			selectBlobOn = true;
			selectBlobI = 2;
			moreOn = false;
		}
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		// A tap counts only if the finger is still on the pressed button when it lifts; render
		// acts on it next frame.
		if (selectBlobOn) {
			selection = selectBlobI;
			clicked = true;
		}
		selectBlobI = 10;
		shareOn = true;
		startOn = true;
		moreOn = true;
		return true;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		selectBlobOn = false;
		shareOn = true;
		startOn = true;
		moreOn = true;
		// Highlights a button only while the drag stays inside the button first pressed, so
		// sliding onto another button selects nothing.
		if (x > xPos[5] && y > yPos[7] && x < xPos[5] + TH.textsW[TH.ItxtStartOn] && y < yPos[7] + TH.textsH[TH.ItxtStartOn] && selectBlobI == 0) {
			selectBlobOn = true;
			startOn = false;
		}
		if (x > xPos[6] && y > yPos[8] && x < xPos[6] + TH.textsW[TH.ItxtShareOn] && y < yPos[8] + TH.textsH[TH.ItxtShareOn] && selectBlobI == 1) {
			selectBlobOn = true;
			shareOn = false;
		}
		if (x > xPos[7] && y > yPos[9] && x < xPos[7] + TH.textsW[TH.ItxtMoreGamesOn] && y < yPos[9] + TH.textsH[TH.ItxtMoreGamesOn] && selectBlobI == 2) {
			selectBlobOn = true;
			moreOn = false;
		}
		return true;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

}
