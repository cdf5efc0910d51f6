/*
 * Runs the talking-dinosaur scene. Each frame draws a layered backdrop with drifting flying
 * creatures, rising volcano smoke and wind-swayed plants, then animates a dino according to a
 * small state value. The same render pass reads the microphone into a ring buffer and keeps a
 * running baseline loudness in GV. When the average level jumps above that baseline, it captures
 * the sound until a run of quiet frames, then plays the clip back through TH.audioDev while
 * picking talking or roaring frames from each chunk's loudness. show allocates every buffer and
 * layout array, so it has to run before render or resize; resize recomputes the layout after GV
 * and TH resize.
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

public class GameScreen implements Screen,  InputProcessor{

	private SpriteBatch batch;
	private OrthographicCamera camera;
	TalkingDino game;

	private int j;
	
	/**
	 * One frame of microphone samples, filled by TH.recorder.read and scanned for that frame's
	 * average loudness.
	 */
	private static short[] shortPCM;
	/**
	 * Ring buffer of every sample read: sampleI is the next write slot and wraps to 0 at
	 * longSampleLength, so a clip can begin near the end and continue from 0.
	 */
	private static short[] longSamples;
	/**
	 * Straight, unwrapped copy of the captured clip that playback writes from; only the first
	 * playLength entries are valid.
	 */
	private static short[] recordingSamples;
	/**
	 * Both thresholds are multiples of the baseline GV.maxLoud. With a baseline of 100, a frame
	 * averaging above 1200 starts a capture and one below 1150 counts as quiet.
	 */
	private static final float recThreshold = 12.0f;
	private static final float silThreshold = 11.5f;
	private boolean recording, epRecording, playing;
	private static final int recordTimeLimit = 120000;	// 2 minutes
	/**
	 * Count of consecutive quiet frames during a capture; a loud frame resets it to 0 and a count
	 * above 55 ends the capture.
	 */
	private float hits;
	private int sampleI;
	private int sampleLength;
	private long waitFlush;
	
	private static final int longSampleLength = 3969000;
	
	private boolean atEnd;
	
	private int loudness;
	private long louds;
	private int numLouds;
	private int recordLoudness;
	private long recordTime;

	private static float[] yPos;
	private static float[] xPos;
	private static final float xSpeed = 350f;
	private static final float ySpeed = 50f;
	
	
	private int numTeradons;
	private float[] teradonX;
	private float[] teradonY;
	private float[] teradonAni;
	private boolean[] teradonDir;
	private float[] teradonSpeed;
	private float[] teradonSize;
	private boolean[] teradonBehind;
	private long teradonAdd;
	
	private long smokeAdd;
	private int numSmokes;
	private smoke[] smokes;
	
	/**
	 * 0 is idle, 1 and 2 are the two talking loops, 3 is the roar and 4 is a jump on the spot;
	 * render draws one of these only when the entry jump is not running.
	 */
	private int dinoState;
	private float dinoIdleAni;
	private float dinoTalking;
	private float dinoJumpAni;
	
	private float dinoX;
	private float dinoY;
	/**
	 * Set by a touch jump and cleared by render 1200 ms after jumpTime, once the dino has left
	 * state 4.
	 */
	private boolean jumping;
	private long jumpTime;
	/**
	 * jumpIn is the entry jump started by show; inFront moves the dino from behind the right plant
	 * to in front of it partway through that jump.
	 */
	private boolean jumpIn;
	private boolean inFront;
	
	/**
	 * Rotation in degrees shared by all three plants; wind pushes it and render eases it back
	 * toward 0 at 2 degrees per second.
	 */
	private float plantWave;
	private boolean windBlowing;
	private long windAdd;
	private boolean windLeftRight;
	private float windSpeed;
	
	/**
	 * Ring-buffer index where the current capture begins, set about 0.3 s of samples before the
	 * frame that triggered it.
	 */
	private int startRecord;
	
	/**
	 * Loop counter shared by the loops in render and the smoke loop in show, so it carries no
	 * meaning between them.
	 */
	private int index;
	
	private long startRecording;
	
	private int point;
	
	public GameScreen(TalkingDino game){
		this.game = game;
		
	}
	
	/**
	 * While true, render skips all microphone reading and playback until waveHandsTime passes;
	 * show sets a 500 ms pause and a touch jump a 1500 ms one.
	 */
	boolean dontRecord;
	private long waveHandsTime;
	
	@Override
	public void render(float deltaTime) {
		// Capping the step at about 1/30 s stops a long stall from jumping creatures far ahead and
		// keeps one microphone read bounded.
		if(deltaTime > 0.033333f){
			deltaTime = 0.033333f;
		}
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		batch.begin();
		
		// Layers go back to front: gradient, distant volcano art, the small behind creatures,
		// volcano and smoke, plant shadow, larger creatures, plants and rocks, then the dino.
		batch.draw(TH.texts[TH.ItxtBackGrad], 0, 0, GV.w, GV.h);
		
		batch.draw(TH.texts[TH.ItxtBackVol], 0, yPos[0], TH.textsW[TH.ItxtBackVol], TH.textsH[TH.ItxtBackVol]);
		
		// Each creature's animation clock advances inside its draw call, so it moves once per
		// frame in whichever of the two passes draws it.
		for(index = 0; index < numTeradons; index++){
			if(teradonBehind[index]){
				if(teradonDir[index]){
					batch.draw(TH.Anims[TH.IanmTeranadon].getKeyFrame(teradonAni[index] += deltaTime, true), teradonX[index], teradonY[index], 0, 0, TH.animW[TH.IanmTeranadon], TH.animH[TH.IanmTeranadon], teradonSize[index], teradonSize[index], 0);
				}else{
					batch.draw(TH.Anims[TH.IanmTeranadonLeft].getKeyFrame(teradonAni[index] += deltaTime, true), teradonX[index], teradonY[index], 0, 0, TH.animW[TH.IanmTeranadon], TH.animH[TH.IanmTeranadon], teradonSize[index], teradonSize[index], 0);
				}
			}
		}
		
		batch.draw(TH.texts[TH.ItxtVolcano], 0, yPos[1], TH.textsW[TH.ItxtVolcano], TH.textsH[TH.ItxtVolcano]);
		
		for(index = 0; index < numSmokes; index++){
			batch.draw(TH.texts[TH.ItxtSmoke], smokes[index].x, smokes[index].y, smokes[index].diameter, smokes[index].diameter);
		}
		
		batch.draw(TH.texts[TH.ItxtPlantsShadow], 0, yPos[2], TH.textsW[TH.ItxtPlantsShadow], TH.textsH[TH.ItxtPlantsShadow]);
		
		for(index = 0; index < numTeradons; index++){
			if(!teradonBehind[index]){
				if(teradonDir[index]){
					batch.draw(TH.Anims[TH.IanmTeranadon].getKeyFrame(teradonAni[index] += deltaTime, true), teradonX[index], teradonY[index], 0, 0, TH.animW[TH.IanmTeranadon], TH.animH[TH.IanmTeranadon], teradonSize[index], teradonSize[index], 0);
				}else{
					batch.draw(TH.Anims[TH.IanmTeranadonLeft].getKeyFrame(teradonAni[index] += deltaTime, true), teradonX[index], teradonY[index], 0, 0, TH.animW[TH.IanmTeranadon], TH.animH[TH.IanmTeranadon], teradonSize[index], teradonSize[index], 0);
				}
			}
		}
		
		
		// The origin is half the width by the full height, so each plant rotates about the middle
		// of its bottom edge and sways from the base.
		batch.draw(TH.texts[TH.ItxtCenterPlant], xPos[2], yPos[3], TH.textsW[TH.ItxtCenterPlant] / 2f, TH.textsH[TH.ItxtCenterPlant], TH.textsW[TH.ItxtCenterPlant], TH.textsH[TH.ItxtCenterPlant], 1, 1, plantWave);
		
		batch.draw(TH.texts[TH.ItxtLeftPlant], xPos[0], yPos[10], TH.textsW[TH.ItxtLeftPlant] / 2f, TH.textsH[TH.ItxtLeftPlant], TH.textsW[TH.ItxtLeftPlant], TH.textsH[TH.ItxtLeftPlant], 1, 1, plantWave);
		
		batch.draw(TH.texts[TH.ItxtBackRocks], 0, yPos[4], TH.textsW[TH.ItxtBackRocks], TH.textsH[TH.ItxtBackRocks]);
		
		// During the entry jump the dino is drawn here, between the back rocks and the right
		// plant, until inFront is set; the block below draws it afterwards. Its animation runs at
		// half speed.
		if(jumpIn && !inFront){
			batch.draw(TH.Anims[TH.IanmDinoJumping].getKeyFrame(dinoJumpAni += 0.5f * deltaTime, false), dinoX, dinoY, TH.animW[TH.IanmDinoJumping], TH.animH[TH.IanmDinoJumping]);
		}
		
		batch.draw(TH.texts[TH.ItxtRightPlant], xPos[1], yPos[3], TH.textsW[TH.ItxtRightPlant] / 2f, TH.textsH[TH.ItxtRightPlant], TH.textsW[TH.ItxtRightPlant], TH.textsH[TH.ItxtRightPlant], 1, 1, plantWave);
		
		if(jumpIn){
			if(inFront){
				batch.draw(TH.Anims[TH.IanmDinoJumping].getKeyFrame(dinoJumpAni += 0.5f * deltaTime, false), dinoX, dinoY, TH.animW[TH.IanmDinoJumping], TH.animH[TH.IanmDinoJumping]);
			}
		}else{
			if(dinoState == 0){
				batch.draw(TH.Anims[TH.IanmDinoIdle].getKeyFrame(dinoIdleAni += deltaTime, true), xPos[3], yPos[6], TH.animW[TH.IanmDinoIdle], TH.animH[TH.IanmDinoIdle]);
				
				if(recording){
					// hold the idle animation still while recording
					dinoIdleAni -= deltaTime;
				}
			}
			if(dinoState == 1){
				batch.draw(TH.Anims[TH.IanmDinoTalkingA].getKeyFrame(dinoTalking += deltaTime, true), xPos[4], yPos[7], TH.animW[TH.IanmDinoTalkingA], TH.animH[TH.IanmDinoTalkingA]);
			}
			if(dinoState == 2){
				batch.draw(TH.Anims[TH.IanmDinoTalkingB].getKeyFrame(dinoTalking += deltaTime, true), xPos[5], yPos[8], TH.animW[TH.IanmDinoTalkingB], TH.animH[TH.IanmDinoTalkingB]);
			}
			// The roar does not loop, so it holds its last frame until playback picks another
			// state; dinoTalking is one clock shared by states 1 to 3.
			if(dinoState == 3){
				batch.draw(TH.Anims[TH.IanmDinoRoar].getKeyFrame(dinoTalking += deltaTime, false), xPos[6], yPos[9], TH.animW[TH.IanmDinoRoar], TH.animH[TH.IanmDinoRoar]);
			}
			if(dinoState == 4){
				batch.draw(TH.Anims[TH.IanmDinoJumping].getKeyFrame(dinoJumpAni += deltaTime, false), xPos[7], yPos[5], TH.animW[TH.IanmDinoJumping], TH.animH[TH.IanmDinoJumping]);
			}
		}
		
		batch.end();
		
		
		// Moves each creature by speed times step, then drops it once it is fully past the edge it
		// flies toward; dropping shifts every later entry down one slot to keep the parallel
		// arrays packed.
		for(index = 0; index < numTeradons; index++){
			if(teradonDir[index]){
				teradonX[index] += teradonSpeed[index] * deltaTime;
			}else{
				teradonX[index] -= teradonSpeed[index] * deltaTime;
			}
			
			if(teradonDir[index]){
				if(teradonX[index] > GV.w){
					// remove
					for(j = index; j < numTeradons; j++){
						teradonDir[j] = teradonDir[j + 1];
						teradonX[j] = teradonX[j + 1];
						teradonY[j] = teradonY[j + 1];
						teradonAni[j] = teradonAni[j + 1];
						teradonSpeed[j] = teradonSpeed[j + 1];
						teradonSize[j] = teradonSize[j + 1];
						teradonBehind[j] = teradonBehind[j + 1];
					}
					numTeradons--;
				}
			}else{
				if(teradonX[index] < 0 - TH.animW[TH.IanmTeranadon] * teradonSize[index]){
					// remove
					for(j = index; j < numTeradons; j++){
						teradonDir[j] = teradonDir[j + 1];
						teradonX[j] = teradonX[j + 1];
						teradonY[j] = teradonY[j + 1];
						teradonAni[j] = teradonAni[j + 1];
						teradonSpeed[j] = teradonSpeed[j + 1];
						teradonSize[j] = teradonSize[j + 1];
						teradonBehind[j] = teradonBehind[j + 1];
					}
					numTeradons--;
				}
			}
		}
		
		// Spawns at most one creature per frame while fewer than 10 exist, then waits a random 0
		// to 8000 ms. Example with aspRatW of 1: a front creature of size 1.2 with a base speed of
		// 50 moves 60 units per second.
		if(numTeradons < 10 && System.currentTimeMillis() > teradonAdd){
			teradonDir[numTeradons] = MathUtils.randomBoolean();
			teradonY[numTeradons] = MathUtils.random(0, 496 * GV.aspRatH);
			teradonAni[numTeradons] = 0;
			teradonBehind[numTeradons] = MathUtils.randomBoolean();
			
			if(teradonBehind[numTeradons]){
				teradonSize[numTeradons] = MathUtils.random(0.5f, 0.8f);
			}else{
				teradonSize[numTeradons] = MathUtils.random(1f, 1.5f);
			}
			
			if(teradonBehind[numTeradons]){
				teradonSpeed[numTeradons] = MathUtils.random(35f * GV.aspRatW, 45f * GV.aspRatW) * teradonSize[numTeradons];
			}else{
				teradonSpeed[numTeradons] = MathUtils.random(45f * GV.aspRatW, 55f * GV.aspRatW) * teradonSize[numTeradons];
			}
			
			// New creatures start just outside the edge they fly away from: left of 0 by their
			// scaled width when heading right, at GV.w when heading left.
			if(teradonDir[numTeradons]){
				teradonX[numTeradons] = 0 - TH.animW[TH.IanmTeranadon] * teradonSize[numTeradons];
			}else{
				teradonX[numTeradons] = GV.w;
			}
			
			teradonAdd = System.currentTimeMillis() + MathUtils.random(8000);
			numTeradons++;
		}

		// Smoke rises because y shrinks on this camera. It grows by one smoke-texture width per
		// second until it reaches its target, drifts sideways, and is removed once its whole
		// square is above the top edge.
		for(index = 0; index < numSmokes; index++){
			smokes[index].y -= smokes[index].yDirSpeed * deltaTime;
			
			if(smokes[index].diameter < smokes[index].targetDiameter){
				smokes[index].diameter += TH.textsW[TH.ItxtSmoke] * deltaTime;
			}
			
			if(smokes[index].xDir){
				smokes[index].x += smokes[index].xDirSpeed * deltaTime;
			}else{
				smokes[index].x -= smokes[index].xDirSpeed * deltaTime;
			}
			
			if(smokes[index].y + smokes[index].diameter < 0){
				for(j = index; j < numSmokes; j++){
					smokes[j] = smokes[j + 1];
				}
				
				numSmokes--;
			}
		}
		

		// A new puff appears every 1 to 1000 ms, starting small just above the volcano's top and
		// aiming for 0.25 to 2 times the texture width.
		if(System.currentTimeMillis() > smokeAdd){
			smokes[numSmokes] = new smoke();
			smokes[numSmokes].x = 508 * GV.aspRatW;
			smokes[numSmokes].y = yPos[1] - 5 * GV.aspRatL;
			
			smokes[numSmokes].xDir = MathUtils.randomBoolean();
			smokes[numSmokes].xDirSpeed = MathUtils.random(10f, 20f);
			smokes[numSmokes].yDirSpeed = MathUtils.random(30f, 75f);
			smokes[numSmokes].targetDiameter = TH.textsW[TH.ItxtSmoke] * MathUtils.random(0.25f, 2f);
			smokes[numSmokes].diameter = 10 * GV.aspRatL;
		
			numSmokes++;
			
			smokeAdd = System.currentTimeMillis() + MathUtils.random(1, 1000);
		}
		
		// The touch jump ends when its non-looping animation finishes, returning to idle with the
		// clock reset for the next jump.
		if(dinoState == 4){
			if(TH.Anims[TH.IanmDinoJumping].isAnimationFinished(dinoJumpAni)){
				dinoJumpAni = 0;
				dinoState = 0;
			}
		}else{
			if(System.currentTimeMillis() > jumpTime + 1200){
				jumping = false;
			}
		}
		
		// The entry jump slides left at xSpeed scaled by aspRatW. inFront is set once dinoX passes
		// halfway between the centred jump position and 340 scaled units; for xPos[7] of 200 that
		// is below 270.
		if(jumpIn){
			dinoX -= xSpeed * GV.aspRatW * deltaTime;
			
			if(dinoX < xPos[7] + (340 * GV.aspRatW - xPos[7]) / 2){
				inFront = true;
			}
			
			if(TH.Anims[TH.IanmDinoJumping].isAnimationFinished(dinoJumpAni)){
				dinoJumpAni = 0;
				jumpIn = false;
			}
		}
		
		if(plantWave < 0){
			plantWave += 2f * deltaTime;
		}
		
		if(plantWave > 0){
			plantWave -= 2f * deltaTime;
		}
		
		// Every 3 to 8 s a gust starts in a random direction with strength 2.5 to 4.5, fading by 1
		// per second, so a gust of 3 pushes the plants for 3 s.
		if(System.currentTimeMillis() > windAdd){
			windBlowing = true;
			windAdd = System.currentTimeMillis() + MathUtils.random(3000, 8000);
			windLeftRight = MathUtils.randomBoolean();
			windSpeed = MathUtils.random(2.5f, 4.5f);
		}
		
		if(windBlowing){
			if(windLeftRight){
				plantWave += windSpeed * deltaTime;
			}else{
				plantWave -= windSpeed * deltaTime;
			}
			windSpeed -= 1f * deltaTime;
			
			if(windSpeed <= 0f){
				windBlowing = false;
			}
		}
		
		
		
		if(dontRecord){
			if(System.currentTimeMillis() > waveHandsTime){
				dontRecord = false;
			}
		}else{
			if(!GV.noRecorder){
				if(!playing){
					
					// Reads as many samples as the elapsed time covers at recordSpeed per second;
					// a 1/60 s frame reads recordSpeed/60 samples.
					sampleLength = (int)(TH.recordSpeed * deltaTime);
					
					if(TH.recorder != null){
						TH.recorder.read(shortPCM, 0, sampleLength);
					}
					
					// loudness becomes the mean absolute sample value of the frame, and every
					// sample is also appended to the ring buffer.
					loudness = 0;
					
					for(index = 0; index < sampleLength; index++){
						loudness += abs(shortPCM[index]);
						longSamples[sampleI++] = shortPCM[index];

						if(sampleI >= longSampleLength){
							sampleI = 0;
						}
					}

					// Guards the division when the step rounds down to zero samples.
					if(sampleLength > 0){
						loudness /= sampleLength;
					}


					// A capture starts only once a baseline exists and the frame is above 12 times
					// it. startRecord backs up so the onset is kept, wrapping if needed; sampleI
					// 1000 with a back-up of 5000 gives longSampleLength minus 4000.
					if(loudness > GV.maxLoud * recThreshold && GV.gotAvg && !recording){
						startRecording = System.currentTimeMillis();
						startRecord = sampleI - (int)(TH.recordSpeed * 0.3f);
						
						if(startRecord < 0){
							startRecord += longSampleLength;
						}
						
						recording = true;
						hits = 0;
					}

					// Each quiet frame, or any frame past the two-minute limit, adds a hit. More
					// than 55 consecutive hits, or the limit, ends the capture.
					if(recording){
						if(loudness < GV.maxLoud * silThreshold || System.currentTimeMillis() > startRecording + recordTimeLimit){
							hits += 1;

							// Unwraps the clip: from startRecord up to sampleI, or, when it
							// wrapped, from startRecord to the end and then from 0 to sampleI. A
							// start 100 before the end with sampleI 50 gives 150 samples.
							if(hits > 55f || System.currentTimeMillis() > startRecording + recordTimeLimit){
								int recIndex = 0;
								
								if(startRecord > sampleI){
									point = longSampleLength;
								}else{
									point = sampleI;
								}
								
								for(index = startRecord; index < point; index++){
									recordingSamples[recIndex++] = longSamples[index];
								}
								
								if(startRecord > sampleI){
									for(index = 0; index < sampleI; index++){
										recordingSamples[recIndex++] = longSamples[index];
									}
								}
								
								// Switching to playback also clears the baseline accumulators.
								recording = false;
								playing = true;
								keyIndex = 0;
								dinoState = 1;
								playLength = recIndex;
								playI = 0;

								hits = 0;
								GV.avgLoudGotten = 0;
								GV.loudness = 0;
							}
						}else{
							hits = 0;
						}

					}

					// Outside a capture each frame feeds the baseline. Every 16 frames GV.maxLoud
					// becomes their mean and GV.gotAvg allows captures; 16 frames summing to 1600
					// set it to 100.
					if(!recording){
						GV.loudness += loudness;
						GV.avgLoudGotten++;

						if(GV.avgLoudGotten > 15){
							GV.maxLoud = GV.loudness / GV.avgLoudGotten;
							GV.avgLoudGotten = 0;
							GV.loudness = 0;
							GV.gotAvg = true;
						}
					}
				}else{

					// The chunk size is talkSpeed times the step. When the next chunk would pass
					// the clip end, playback stops and the dino, hits and baseline are reset;
					// gotAvg is cleared, so 16 new frames are needed before another capture.
					samplesPerFrame = (int)(TH.talkSpeed * deltaTime);

					if(playI + samplesPerFrame > playLength){
						samplesPerFrame = playLength - playI;
						playing = false;
						recording = false;

						hits = 0;
						dinoState = 0;
						GV.avgLoudGotten = 0;
						GV.loudness = 0;
						GV.gotAvg = false;
						loudness = 0;
					}

					if(playing && TH.audioDev != null){
						
						loudness = 0;

						// A floor of 10 keeps the thresholds below from collapsing to zero on a
						// near-silent baseline.
						if(GV.maxLoud < 10){
							GV.maxLoud = 10;
						}

						for(index = playI; index < playI + samplesPerFrame; index++){
							if(index < playLength){
								loudness += abs(recordingSamples[index]);
							}else{
								break;
							}
						}

						if(samplesPerFrame > 0){
							loudness /= samplesPerFrame;
						}else{
							loudness = 0;
						}

						// The chunk's mean level picks the frame. With maxLoud 100, below 600
						// gives talking A, 600 up to 4200 talking B, and 6600 or more the roar;
						// between 4200 and 6600 the previous state stays. Levels above 48000 are
						// first cut to 1200, which selects talking A.
						if(loudness > GV.maxLoud * (40f * recThreshold)){
							loudness = (int)(GV.maxLoud * recThreshold);
						}

						if(loudness < GV.maxLoud * recThreshold * 0.5f){
							dinoState = 1;
						}

						if(loudness >= GV.maxLoud * recThreshold * 0.5f && loudness < GV.maxLoud * (recThreshold * 3.5f)){
							dinoState = 2;
						}

						if(loudness >= GV.maxLoud * (recThreshold * 5.5)){
							dinoState = 3;
						}

						TH.audioDev.writeSamples(recordingSamples, playI, samplesPerFrame);

						playI += samplesPerFrame;

					}
				}
			}
		}
	}
	
	private int keyIndex;
	
	/**
	 * Playback position in recordingSamples and the clip length set when a capture ends.
	 */
	private int playI;
	private int playLength;
	private int samplesPerFrame;
	
	@Override
	public void resize(int width, int height) {
		// Screen and texture sizes are recomputed first because every position below is derived
		// from them.
		GV.doSizes();
		
		TH.sizes();
		
		camera.setToOrtho(true, GV.w, GV.trueH);
		camera.position.set(GV.w / 2f, GV.trueH / 2f, 0f);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		
		// Same layout as show: backdrop rows scale with aspRatH, and each dino pose is centred on
		// a fixed row vertically and on the screen horizontally.
		yPos[0] = 313 * GV.aspRatH;
		yPos[1] = 98 * GV.aspRatH;
		yPos[2] = 902 * GV.aspRatH;
		yPos[3] = 394 * GV.aspRatH;
		yPos[10] = 464 * GV.aspRatH;
		
		yPos[4] = 933 * GV.aspRatH;
		yPos[5] = 845 * GV.aspRatH - TH.animH[TH.IanmDinoJumping] / 2f;
		yPos[6] = 900 * GV.aspRatH - TH.animH[TH.IanmDinoIdle] / 2f;
		yPos[7] = 900 * GV.aspRatH - TH.animH[TH.IanmDinoTalkingA] / 2f;
		yPos[8] = 900 * GV.aspRatH - TH.animH[TH.IanmDinoTalkingB] / 2f;
		yPos[9] = 900 * GV.aspRatH - TH.animH[TH.IanmDinoRoar] / 2f;
		
		xPos[0] = 0 - TH.textsW[TH.ItxtLeftPlant] / 2.5f;
		xPos[1] = GV.w - TH.textsW[TH.ItxtRightPlant] / 1.8f;
		xPos[2] = (GV.w - TH.textsW[TH.ItxtCenterPlant]) / 2f;
		
		xPos[3] = (GV.w - TH.animW[TH.IanmDinoIdle]) / 2f;
		xPos[4] = (GV.w - TH.animW[TH.IanmDinoTalkingA]) / 2f;
		xPos[5] = (GV.w - TH.animW[TH.IanmDinoTalkingB]) / 2f;
		xPos[6] = (GV.w - TH.animW[TH.IanmDinoRoar]) / 2f;
		xPos[7] = (GV.w - TH.animW[TH.IanmDinoJumping]) / 2f;
		
	}

	@Override
	public void show() {
		// The camera is flipped to y-down with its origin at the top-left, so drawing and raw
		// touch coordinates share one axis direction.
		camera = new OrthographicCamera(GV.w, GV.trueH);
		camera.setToOrtho(true, GV.w, GV.trueH);
		camera.position.set(GV.w / 2f, GV.trueH / 2f, 0f);
		camera.update();
		
		// Disposing any earlier batch before creating a new one keeps repeated calls to show from
		// piling up batches.
		if (batch != null) batch.dispose();
		batch = new SpriteBatch();
		batch.setProjectionMatrix(camera.combined);
		
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		
		// The static sample buffers are reallocated on every show, which discards any earlier
		// clip.
		shortPCM = new short[660000];
		longSamples = new short[longSampleLength];
		recordingSamples = new short[longSampleLength];
		
		recording = false;
		epRecording = false;
		playing = false;
		hits = 0;
		sampleI = 0;
		waitFlush = 0;
		
		GV.avgLoudGotten = 0;
		GV.maxLoud = 0;
		
		louds = 0;
		
		xPos = new float[20];
		yPos = new float[20];
		
		yPos[0] = 313 * GV.aspRatH;
		yPos[1] = 98 * GV.aspRatH;
		yPos[2] = 902 * GV.aspRatH;
		yPos[3] = 394 * GV.aspRatH;
		yPos[4] = 933 * GV.aspRatH;
		yPos[5] = 845 * GV.aspRatH - TH.animH[TH.IanmDinoJumping] / 2f;
		yPos[6] = 900 * GV.aspRatH - TH.animH[TH.IanmDinoIdle] / 2f;
		yPos[7] = 900 * GV.aspRatH - TH.animH[TH.IanmDinoTalkingA] / 2f;
		yPos[8] = 900 * GV.aspRatH - TH.animH[TH.IanmDinoTalkingB] / 2f;
		yPos[9] = 900 * GV.aspRatH - TH.animH[TH.IanmDinoRoar] / 2f;
		yPos[10] = 464 * GV.aspRatH;
		
		xPos[0] = 0 - TH.textsW[TH.ItxtLeftPlant] / 2.5f;
		xPos[1] = GV.w - TH.textsW[TH.ItxtRightPlant] / 1.8f;
		xPos[2] = (GV.w - TH.textsW[TH.ItxtCenterPlant]) / 2f;
		
		xPos[3] = (GV.w - TH.animW[TH.IanmDinoIdle]) / 2f;
		xPos[4] = (GV.w - TH.animW[TH.IanmDinoTalkingA]) / 2f;
		xPos[5] = (GV.w - TH.animW[TH.IanmDinoTalkingB]) / 2f;
		xPos[6] = (GV.w - TH.animW[TH.IanmDinoRoar]) / 2f;
		xPos[7] = (GV.w - TH.animW[TH.IanmDinoJumping]) / 2f;
		
		
		// Starts with 0 to 3 creatures already at random x, plus one more due within 8 s; the
		// arrays hold 100 slots while render caps the count at 10.
		numTeradons = MathUtils.random(0, 3);
		teradonAdd = System.currentTimeMillis() + MathUtils.random(8000);
		teradonX = new float[100];
		teradonY = new float[100];
		teradonAni = new float[100];
		teradonDir = new boolean[100];
		teradonSpeed = new float[100];
		teradonSize = new float[100];
		teradonBehind = new boolean[100];
		
		for(int i = 0; i < numTeradons; i++){
			teradonDir[i] = MathUtils.randomBoolean();
			teradonX[i] = MathUtils.random(GV.w);
			teradonY[i] = MathUtils.random(0, 496 * GV.aspRatH);
			teradonAni[i] = 0;
			teradonBehind[i] = MathUtils.randomBoolean();
			
			if(teradonBehind[i]){
				teradonSize[i] = MathUtils.random(0.5f, 0.8f);
			}else{
				teradonSize[i] = MathUtils.random(1f, 1.5f);
			}
			
			if(teradonBehind[i]){
				teradonSpeed[i] = MathUtils.random(35f * GV.aspRatW, 45f * GV.aspRatW) * teradonSize[i];
			}else{
				teradonSpeed[i] = MathUtils.random(45f * GV.aspRatW, 55f * GV.aspRatW) * teradonSize[i];
			}
			
		}
		
		smokes = new smoke[100];
		// One to ten puffs start at the volcano top together.
		numSmokes = MathUtils.random(1, 10);
		
		for(index = 0; index < numSmokes; index++){
			smokes[index] = new smoke();
			smokes[index].x = 508 * GV.aspRatW;
			smokes[index].y = yPos[1];
			smokes[index].xDir = MathUtils.randomBoolean();
			smokes[index].xDirSpeed = MathUtils.random(10f, 20f);
			smokes[index].yDirSpeed = MathUtils.random(30f, 75f);
			smokes[index].targetDiameter = TH.textsW[TH.ItxtSmoke] * MathUtils.random(0.25f, 2f);
			smokes[index].diameter = 10 * GV.aspRatL;
		}
		smokeAdd = System.currentTimeMillis() + MathUtils.random(0, 1000);
		
		dinoState = 0;
		dinoJumpAni = 0;
		// The dino enters with a leftward jump from right of centre, starting behind the right
		// plant.
		jumpIn = true;
		inFront = false;
		dinoX = 450 * GV.aspRatW;
		dinoY = 858 * GV.aspRatH - TH.animH[TH.IanmDinoJumping] / 2f;
		
		plantWave = 0;
		windLeftRight = MathUtils.randomBoolean();
		windSpeed = MathUtils.random(1f, 10f);
		windAdd = System.currentTimeMillis() + MathUtils.random(5000);
		
		game.myRequestHandler.sendMsg("showInt");
		
		GV.firstGS = true;
		
		// A recorder or output device is requested only when one is missing and GV.noRecorder is
		// not set.
		if(TH.recorder == null || TH.audioDev == null){
			if(!GV.noRecorder){
				TH.obtainRecorder();
			}
		}
		
		waveHandsTime = System.currentTimeMillis() + 500;
		dontRecord = true;
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		if (batch != null) batch.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {
		// Back or escape plays the back sound and switches to game.mmScreen; returning true
		// consumes every key release.
		if(keycode == Keys.BACK || keycode == Keys.ESCAPE){
			TH.sfxs[TH.IsfxBackButton].play();
	    	game.setScreen(game.mmScreen);
	    }
		return true;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Hit-tests the raw touch point against the idle pose box with no y flip thanks to the
		// y-down camera. A jump starts only when no entry jump, capture or playback is running,
		// and it pauses listening for 1.5 s.
		if(screenX > xPos[3] && screenX < xPos[3] + TH.animW[TH.IanmDinoIdle] && screenY > yPos[6] && screenY < yPos[6] + TH.animH[TH.IanmDinoIdle]){
			if(!jumpIn && !playing && !recording){
				dontRecord = true;
				waveHandsTime = System.currentTimeMillis() + 1500;
				
				jumping = true;
				TH.sfxs[TH.IsfxJump].play();
				jumpTime = System.currentTimeMillis();
				
				dinoState = 4;
			}
		}
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return true;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
	
	/**
	 * Returns an int, so the most negative short, -32768, becomes 32768 instead of overflowing.
	 */
	private int abs(short x){
		if(x < 0){
			return -x;
		}
		return x;
	}
}
