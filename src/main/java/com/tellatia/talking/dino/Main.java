/*
 * Renders an animated prehistoric scene as a libGDX screen, and a tap on the dinosaur starts its
 * jump. render first drives asset loading through the shared TH2.manager and shows a centred logo
 * until the atlases are ready. On that first ready frame it computes layout positions and seeds
 * the flying teradons and smoke puffs. Each later frame draws the layers back to front in one
 * batch, then advances movement, spawns and removals, plant sway from random wind gusts, and the
 * jump state. show must run before render and resize, since it creates the camera and batch they
 * use.
 */
package com.tellatia.talking.dino;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

public class Main
  implements Screen, InputProcessor
{
  /**
   * Layout slots held in static arrays; render fills them once loading finishes, and touchDown
   * reads them for the dinosaur hit box.
   */
  private static float[] xPos;
  private static float[] yPos;
  private TextureRegion TxRegion;
  private SpriteBatch batch;
  private OrthographicCamera camera;
  /**
   * Per-animation clocks in seconds; each grows by delta only on frames where its animation is
   * drawn, and is passed to getKeyFrame.
   */
  private float dinoIdleAni;
  private float dinoJumpAni;
  private float dinoRoarAni;
  /**
   * 0 draws the idle loop and 4 the one-shot jump; any other value draws no dinosaur.
   */
  private int dinoState;
  private float dinoTalkAn;
  private float[] dinoTalkAni;
  private float dinoTalkingAAni;
  private float dinoTalkingBAni;
  private boolean graphicsLoaded;
  /**
   * Live counts for the smoke and teradon arrays; slots 0 to count-1 are in use, and removal
   * shifts later entries down so they stay contiguous.
   */
  private int numSmokes;
  private int numTeradons;
  /**
   * Loop counter shared by every teradon and smoke loop in render, reset to 0 before each one.
   */
  private int teradonIndex;
  /**
   * Rotation in degrees applied to all three plants; wind pushes it away from zero and a constant
   * pull brings it back.
   */
  private float plantWave;
  /**
   * Wall-clock deadline in milliseconds after which the next smoke puff is emitted.
   */
  private long smokeAdd;
  private smoke[] smokes;
  private int shiftIndex;
  private long teradonAdd;
  /**
   * Parallel per-teradon arrays of 100 slots; the same index across all of them describes one
   * creature.
   */
  private float[] teradonAni;
  private boolean[] teradonBehind;
  private boolean[] teradonDir;
  private float[] teradonSize;
  private float[] teradonSpeed;
  private float[] teradonX;
  private float[] teradonY;
  private Texture texture;
  /**
   * Starts at zero, so the first gust begins on the first frame after loading.
   */
  private long windAdd;
  private boolean windBlowing;
  private boolean windLeftRight;
  /**
   * Gust strength in degrees per second; it decays by 1 per second and the gust ends when it
   * reaches zero.
   */
  private float windSpeed;
  private Game game;

  /**
   * Sizes the layout arrays to 100 slots; camera, batch and textures are created later in show.
   */
  public Main(Game game)
  {
    this.game = game;
    xPos = new float[100];
    yPos = new float[100];
  }

  @Override
  public void pause()
  {
  }

  @Override
  public void resume()
  {
  }

  @Override
  public void show()
  {
    // Refreshes GV.w, GV.h and the scale factors that the camera here and the later layout depend
    // on.
    GV.doSizes();
    this.camera = new OrthographicCamera(GV.w, GV.h);
    // The y-down projection puts the origin at the top-left, the same as touch input, which
    // touchDown compares without unprojecting.
    this.camera.setToOrtho(true, GV.w, GV.h);
    this.camera.position.set(GV.w / 2.0F, GV.h / 2.0F, 0.0F);
    this.camera.update();
    this.batch = new SpriteBatch();
    this.batch.setProjectionMatrix(this.camera.combined);
    Gdx.input.setInputProcessor(this);

    // Logo shown while the atlases load; the region is flipped vertically because the camera is
    // y-down.
    this.texture = new Texture(Gdx.files.internal("debugLogo.png"));
    this.texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    this.TxRegion = new TextureRegion(this.texture, 0, 0, 768, 384);
    this.TxRegion.flip(false, true);

    // Dropping the manager here makes the next render frame create a fresh one and queue both
    // atlases again.
    this.graphicsLoaded = false;
    if (TH2.manager != null)
      TH2.manager.dispose();
    TH2.manager = null;

  }

  @Override
  public void dispose()
  {
    // Either may still be null if dispose arrives before show has created it.
    if (this.batch != null)
      this.batch.dispose();
    if (this.texture != null)
      this.texture.dispose();
  }

  @Override
  public void resize(int width, int height)
  {
    // Builds the projection from the GV sizes rather than the width and height arguments.
    GV.doSizes();
    this.camera.setToOrtho(true, GV.w, GV.h);
    this.camera.position.set(GV.w / 2.0F, GV.h / 2.0F, 0.0F);
    this.camera.update();
    this.batch.setProjectionMatrix(this.camera.combined);
  }

  @Override
  public void render(float delta)
  {
    // Caps the step at one thirtieth of a second so a stall can't move everything in one leap; a
    // 0.1 s frame advances as 0.0333 s.
    if (delta > 0.033333F)
      delta = 0.033333F;
    // AssetManager.update loads a piece of the queue per call and returns true once both atlases
    // are ready.
    if (TH2.manager == null)
    {
      this.graphicsLoaded = false;
      TH2.manager = new AssetManager();
      TH2.manager.load("dino_character.pack", TextureAtlas.class);
      TH2.manager.load("dino_menu_bg.pack", TextureAtlas.class);
    }
    if (!this.graphicsLoaded)
      if (TH2.manager.update())
      {
        // Runs on the single frame where update first reports completion; TH2 then supplies the
        // textures, animations and sizes used below.
        TH2.loadGraphics();
        TH2.sizes();

        //positions of the scene elements
        yPos[0] = (313.0F * GV.aspRatH);
        yPos[1] = (98.0F * GV.aspRatH);
        yPos[2] = (902.0F * GV.aspRatH);
        yPos[3] = (394.0F * GV.aspRatH);
        yPos[10] = (464.0F * GV.aspRatH);

        yPos[4] = (933.0F * GV.aspRatH);
        // Dinosaur rows subtract half the frame height, so an idle frame 200 high sits 100 above
        // 900 * aspRatH.
        yPos[5] = (845.0F * GV.aspRatH - TH2.animH[TH2.IanmDinoJumping] / 2.0F);
        yPos[6] = (900.0F * GV.aspRatH - TH2.animH[TH2.IanmDinoIdle] / 2.0F);
        yPos[7] = (900.0F * GV.aspRatH - TH2.animH[TH2.IanmDinoTalkingA] / 2.0F);
        yPos[8] = (900.0F * GV.aspRatH - TH2.animH[TH2.IanmDinoTalkingB] / 2.0F);
        yPos[9] = (900.0F * GV.aspRatH - TH2.animH[TH2.IanmDinoRoar] / 2.0F);

        // The left plant starts 40% of its width off the left edge and the right plant about 44%
        // off the right edge; the rest are centred horizontally.
        xPos[0] = (0.0F - TH2.textsW[TH2.ItxtLeftPlant] / 2.5F);
        xPos[1] = (GV.w - TH2.textsW[TH2.ItxtRightPlant] / 1.8F);
        xPos[2] = ((GV.w - TH2.textsW[TH2.ItxtCenterPlant]) / 2.0F);
        xPos[3] = ((GV.w - TH2.animW[TH2.IanmDinoIdle]) / 2.0F);
        xPos[4] = ((GV.w - TH2.animW[TH2.IanmDinoTalkingA]) / 2.0F);
        xPos[5] = ((GV.w - TH2.animW[TH2.IanmDinoTalkingB]) / 2.0F);
        xPos[6] = ((GV.w - TH2.animW[TH2.IanmDinoRoar]) / 2.0F);
        xPos[7] = ((GV.w - TH2.animW[TH2.IanmDinoJumping]) / 2.0F);

        // Starts with zero to three teradons already on screen at random spots, and schedules the
        // first spawn within 8 s.
        this.numTeradons = MathUtils.random(0, 3);
        this.teradonAdd = (System.currentTimeMillis() + MathUtils.random(8000));
        this.teradonX = new float[100];
        this.teradonY = new float[100];
        this.teradonAni = new float[100];
        this.teradonDir = new boolean[100];
        this.teradonSpeed = new float[100];
        this.teradonSize = new float[100];
        this.teradonBehind = new boolean[100];
        this.teradonIndex = 0;
        while (this.teradonIndex < this.numTeradons)
        {
          this.teradonDir[this.teradonIndex] = MathUtils.randomBoolean();
          this.teradonX[this.teradonIndex] = MathUtils.random(GV.w);
          this.teradonY[this.teradonIndex] = MathUtils.random(0.0F, 496.0F * GV.aspRatH);
          this.teradonAni[this.teradonIndex] = 0.0F;
          this.teradonBehind[this.teradonIndex] = MathUtils.randomBoolean();

          // Distant teradons are smaller and slower; speed is multiplied by size, so size 0.5 with
          // a base of 30 * aspRatW flies 15 * aspRatW per second.
          if (this.teradonBehind[this.teradonIndex])
            this.teradonSize[this.teradonIndex] = MathUtils.random(0.5F, 0.8F);
          else
            this.teradonSize[this.teradonIndex] = MathUtils.random(1.0F, 1.5F);
          if (this.teradonBehind[this.teradonIndex])
            this.teradonSpeed[this.teradonIndex] = (MathUtils.random(25.0F * GV.aspRatW, 35.0F * GV.aspRatW) * this.teradonSize[this.teradonIndex]);
          else
            this.teradonSpeed[this.teradonIndex] = (MathUtils.random(55.0F * GV.aspRatW, 75.0F * GV.aspRatW) * this.teradonSize[this.teradonIndex]);
          this.teradonIndex += 1;
        }

        // One to ten starting puffs appear at the volcano top, 10 * aspRatL wide, each growing
        // toward 0.25 to 2 times the smoke texture width.
        this.smokes = new smoke[100];
        this.numSmokes = MathUtils.random(1, 10);
        this.teradonIndex = 0;
        while (this.teradonIndex < this.numSmokes)
        {
          this.smokes[this.teradonIndex] = new smoke();
          this.smokes[this.teradonIndex].x = (508.0F * GV.aspRatW);
          this.smokes[this.teradonIndex].y = yPos[1];
          this.smokes[this.teradonIndex].xDir = MathUtils.randomBoolean();
          this.smokes[this.teradonIndex].xDirSpeed = MathUtils.random(10.0F, 20.0F);
          this.smokes[this.teradonIndex].yDirSpeed = MathUtils.random(30.0F, 75.0F);
          this.smokes[this.teradonIndex].targetDiameter = (TH2.textsW[TH2.ItxtSmoke] * MathUtils.random(0.25F, 2.0F));
          this.smokes[this.teradonIndex].diameter = (10.0F * GV.aspRatL);

          this.teradonIndex += 1;
        }
        this.smokeAdd = (System.currentTimeMillis() + MathUtils.random(0, 1000));
        this.graphicsLoaded = true;
      }
    if (this.graphicsLoaded)
    {
      //set screen color black
      Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);

      //clear last frame
      Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

      this.batch.begin();
      // Layers go back to front in one batch: gradient, back volcano, distant teradons, volcano
      // and smoke, plant shadow, near teradons, plants and rocks, then the dinosaur.
      this.batch.draw(TH2.texts[TH2.ItxtBackGrad], 0.0F, 0.0F, GV.w, GV.h);
      this.batch.draw(TH2.texts[TH2.ItxtBackVol], 0.0F, yPos[0], TH2.textsW[TH2.ItxtBackVol], TH2.textsH[TH2.ItxtBackVol]);

      //teradons flying behind the scenery
      this.teradonIndex = 0;
      while (this.teradonIndex < this.numTeradons)
      {
        if (this.teradonBehind[this.teradonIndex])
        {
          // The clock advances inside the draw call; left-flyers use the Left animation with the
          // right-facing frame size, scaled about origin 0,0 so teradonX and teradonY mark the
          // top-left corner.
          if (this.teradonDir[this.teradonIndex])
            this.batch.draw(TH2.Anims[TH2.IanmTeranadon].getKeyFrame(this.teradonAni[this.teradonIndex] += delta, true), this.teradonX[this.teradonIndex],
                this.teradonY[this.teradonIndex], 0.0F, 0.0F, TH2.animW[TH2.IanmTeranadon], TH2.animH[TH2.IanmTeranadon], this.teradonSize[this.teradonIndex], this.teradonSize[this.teradonIndex], 0.0F);
          else
            this.batch.draw(TH2.Anims[TH2.IanmTeranadonLeft].getKeyFrame(this.teradonAni[this.teradonIndex] += delta, true), this.teradonX[this.teradonIndex],
                this.teradonY[this.teradonIndex], 0.0F, 0.0F, TH2.animW[TH2.IanmTeranadon], TH2.animH[TH2.IanmTeranadon], this.teradonSize[this.teradonIndex], this.teradonSize[this.teradonIndex], 0.0F);
        }
        this.teradonIndex += 1;
      }

      this.batch.draw(TH2.texts[TH2.ItxtVolcano], 0.0F, yPos[1], TH2.textsW[TH2.ItxtVolcano], TH2.textsH[TH2.ItxtVolcano]);
      this.teradonIndex = 0;
      while (this.teradonIndex < this.numSmokes)
      {
        // Each puff is a square of side diameter with its top-left at x, y.
        this.batch.draw(TH2.texts[TH2.ItxtSmoke], this.smokes[this.teradonIndex].x, this.smokes[this.teradonIndex].y, this.smokes[this.teradonIndex].diameter, this.smokes[this.teradonIndex].diameter);
        this.teradonIndex += 1;
      }
      this.batch.draw(TH2.texts[TH2.ItxtPlantsShadow], 0.0F, yPos[2], TH2.textsW[TH2.ItxtPlantsShadow], TH2.textsH[TH2.ItxtPlantsShadow]);

      //teradons flying in front of the scenery
      this.teradonIndex = 0;
      while (this.teradonIndex < this.numTeradons)
      {
        if (!this.teradonBehind[this.teradonIndex])
        {
          if (this.teradonDir[this.teradonIndex])
            this.batch.draw(TH2.Anims[TH2.IanmTeranadon].getKeyFrame(this.teradonAni[this.teradonIndex] += delta, true), this.teradonX[this.teradonIndex],
                this.teradonY[this.teradonIndex], 0.0F, 0.0F, TH2.animW[TH2.IanmTeranadon], TH2.animH[TH2.IanmTeranadon], this.teradonSize[this.teradonIndex], this.teradonSize[this.teradonIndex], 0.0F);
          else
            this.batch.draw(TH2.Anims[TH2.IanmTeranadonLeft].getKeyFrame(this.teradonAni[this.teradonIndex] += delta, true), this.teradonX[this.teradonIndex],
                this.teradonY[this.teradonIndex], 0.0F, 0.0F, TH2.animW[TH2.IanmTeranadon], TH2.animH[TH2.IanmTeranadon], this.teradonSize[this.teradonIndex], this.teradonSize[this.teradonIndex], 0.0F);
        }
        this.teradonIndex += 1;
      }

      //plants swaying around their bottom centre
      this.batch.draw(TH2.texts[TH2.ItxtCenterPlant], xPos[2], yPos[3], TH2.textsW[TH2.ItxtCenterPlant] / 2.0F, TH2.textsH[TH2.ItxtCenterPlant], TH2.textsW[TH2.ItxtCenterPlant],
          TH2.textsH[TH2.ItxtCenterPlant], 1.0F, 1.0F, this.plantWave);
      this.batch.draw(TH2.texts[TH2.ItxtLeftPlant], xPos[0], yPos[10], TH2.textsW[TH2.ItxtLeftPlant] / 2.0F, TH2.textsH[TH2.ItxtLeftPlant], TH2.textsW[TH2.ItxtLeftPlant],
          TH2.textsH[TH2.ItxtLeftPlant], 1.0F, 1.0F, this.plantWave);
      this.batch.draw(TH2.texts[TH2.ItxtBackRocks], 0.0F, yPos[4], TH2.textsW[TH2.ItxtBackRocks], TH2.textsH[TH2.ItxtBackRocks]);
      this.batch.draw(TH2.texts[TH2.ItxtRightPlant], xPos[1], yPos[3], TH2.textsW[TH2.ItxtRightPlant] / 2.0F, TH2.textsH[TH2.ItxtRightPlant], TH2.textsW[TH2.ItxtRightPlant],
          TH2.textsH[TH2.ItxtRightPlant], 1.0F, 1.0F, this.plantWave);

      if (this.dinoState == 0)
        this.batch.draw(TH2.Anims[TH2.IanmDinoIdle].getKeyFrame(this.dinoIdleAni += delta, true), xPos[3], yPos[6],
            TH2.animW[TH2.IanmDinoIdle], TH2.animH[TH2.IanmDinoIdle]);
      // The jump plays without looping, so isAnimationFinished can end it below.
      if (this.dinoState == 4)
        this.batch.draw(TH2.Anims[TH2.IanmDinoJumping].getKeyFrame(this.dinoJumpAni += delta, false), xPos[7], yPos[5],
            TH2.animW[TH2.IanmDinoJumping], TH2.animH[TH2.IanmDinoJumping]);
      this.batch.end();

      //move teradons and drop the ones that left the screen
      this.teradonIndex = 0;
      while (this.teradonIndex < this.numTeradons)
      {
        // A right-flyer leaves once x passes GV.w, and a left-flyer once its scaled width is past
        // the left edge.
        if (this.teradonDir[this.teradonIndex])
          this.teradonX[this.teradonIndex] += this.teradonSpeed[this.teradonIndex] * delta;
        else
          this.teradonX[this.teradonIndex] -= this.teradonSpeed[this.teradonIndex] * delta;
        if (this.teradonDir[this.teradonIndex])
        {
          if (this.teradonX[this.teradonIndex] > GV.w)
          {
            // Removal copies each later entry one slot down and lowers the count, keeping the
            // order.
            this.shiftIndex = this.teradonIndex;
            while (this.shiftIndex < this.numTeradons)
            {
              this.teradonDir[this.shiftIndex] = this.teradonDir[this.shiftIndex + 1];
              this.teradonX[this.shiftIndex] = this.teradonX[this.shiftIndex + 1];
              this.teradonY[this.shiftIndex] = this.teradonY[this.shiftIndex + 1];
              this.teradonAni[this.shiftIndex] = this.teradonAni[this.shiftIndex + 1];
              this.teradonSpeed[this.shiftIndex] = this.teradonSpeed[this.shiftIndex + 1];
              this.teradonSize[this.shiftIndex] = this.teradonSize[this.shiftIndex + 1];
              this.teradonBehind[this.shiftIndex] = this.teradonBehind[this.shiftIndex + 1];
              this.shiftIndex += 1;
            }
            this.numTeradons -= 1;
          }
        }
        else if (this.teradonX[this.teradonIndex] < 0.0F - TH2.animW[TH2.IanmTeranadon] * this.teradonSize[this.teradonIndex])
        {
          this.shiftIndex = this.teradonIndex;
          while (this.shiftIndex < this.numTeradons)
          {
            this.teradonDir[this.shiftIndex] = this.teradonDir[this.shiftIndex + 1];
            this.teradonX[this.shiftIndex] = this.teradonX[this.shiftIndex + 1];
            this.teradonY[this.shiftIndex] = this.teradonY[this.shiftIndex + 1];
            this.teradonAni[this.shiftIndex] = this.teradonAni[this.shiftIndex + 1];
            this.teradonSpeed[this.shiftIndex] = this.teradonSpeed[this.shiftIndex + 1];
            this.teradonSize[this.shiftIndex] = this.teradonSize[this.shiftIndex + 1];
            this.teradonBehind[this.shiftIndex] = this.teradonBehind[this.shiftIndex + 1];
            this.shiftIndex += 1;
          }
          this.numTeradons -= 1;
        }
        this.teradonIndex += 1;
      }

      // At most 10 at once; each deadline spawns one just off screen and sets the next deadline 0
      // to 8 s away, with speed ranges that differ from the starting set.
      if (this.numTeradons < 10 && System.currentTimeMillis() > this.teradonAdd)
      {
        this.teradonDir[this.numTeradons] = MathUtils.randomBoolean();
        this.teradonY[this.numTeradons] = MathUtils.random(0.0F, 496.0F * GV.aspRatH);
        this.teradonAni[this.numTeradons] = 0.0F;
        this.teradonBehind[this.numTeradons] = MathUtils.randomBoolean();
        if (this.teradonBehind[this.numTeradons])
          this.teradonSize[this.numTeradons] = MathUtils.random(0.5F, 0.8F);
        else
          this.teradonSize[this.numTeradons] = MathUtils.random(1.0F, 1.5F);
        if (this.teradonBehind[this.numTeradons])
          this.teradonSpeed[this.numTeradons] = (MathUtils.random(35.0F * GV.aspRatW, 45.0F * GV.aspRatW) * this.teradonSize[this.numTeradons]);
        else
          this.teradonSpeed[this.numTeradons] = (MathUtils.random(45.0F * GV.aspRatW, 55.0F * GV.aspRatW) * this.teradonSize[this.numTeradons]);
        //start just outside the screen edge it flies in from
        if (this.teradonDir[this.numTeradons])
          this.teradonX[this.numTeradons] = (0.0F - TH2.animW[TH2.IanmTeranadon] * this.teradonSize[this.numTeradons]);
        else
          this.teradonX[this.numTeradons] = GV.w;
        this.teradonAdd = (System.currentTimeMillis() + MathUtils.random(8000));
        this.numTeradons += 1;
      }

      //move smoke puffs and drop the ones that left the screen
      this.teradonIndex = 0;
      while (this.teradonIndex < this.numSmokes)
      {
        // With y pointing down, subtracting moves the puff up; diameter grows one texture width
        // per second, so a target of 2 widths takes about 2 s.
        this.smokes[this.teradonIndex].y -= this.smokes[this.teradonIndex].yDirSpeed * delta;
        if (this.smokes[this.teradonIndex].diameter < this.smokes[this.teradonIndex].targetDiameter)
          this.smokes[this.teradonIndex].diameter += TH2.textsW[TH2.ItxtSmoke] * delta;
        if (this.smokes[this.teradonIndex].xDir)
          this.smokes[this.teradonIndex].x += this.smokes[this.teradonIndex].xDirSpeed * delta;
        else
          this.smokes[this.teradonIndex].x -= this.smokes[this.teradonIndex].xDirSpeed * delta;
        // Dropped once its bottom edge, y + diameter, has risen above the top of the screen.
        if (this.smokes[this.teradonIndex].y + this.smokes[this.teradonIndex].diameter < 0.0F)
        {
          this.shiftIndex = this.teradonIndex;
          while (this.shiftIndex < this.numSmokes)
          {
            this.smokes[this.shiftIndex] = this.smokes[this.shiftIndex + 1];
            this.shiftIndex += 1;
          }
          this.numSmokes -= 1;
        }
        this.teradonIndex += 1;
      }

      // Emits one puff per deadline, 1 to 1000 ms apart, starting 5 * aspRatL above where the
      // first puffs started.
      if (System.currentTimeMillis() > this.smokeAdd)
      {
        this.smokes[this.numSmokes] = new smoke();
        this.smokes[this.numSmokes].x = (508.0F * GV.aspRatW);
        this.smokes[this.numSmokes].y = (yPos[1] - 5.0F * GV.aspRatL);
        this.smokes[this.numSmokes].xDir = MathUtils.randomBoolean();
        this.smokes[this.numSmokes].xDirSpeed = MathUtils.random(10.0F, 20.0F);
        this.smokes[this.numSmokes].yDirSpeed = MathUtils.random(30.0F, 75.0F);
        this.smokes[this.numSmokes].targetDiameter = (TH2.textsW[TH2.ItxtSmoke] * MathUtils.random(0.25F, 2.0F));
        this.smokes[this.numSmokes].diameter = (10.0F * GV.aspRatL);
        this.numSmokes += 1;
        this.smokeAdd = (System.currentTimeMillis() + MathUtils.random(1, 1000));
      }

      //plants settle back to upright
      if (this.plantWave < 0.0F)
        this.plantWave += 2.0F * delta;
      if (this.plantWave > 0.0F)
        this.plantWave -= 2.0F * delta;

      // A new gust starts every 3 to 8 s and replaces any gust in progress, with a random
      // direction and a strength of 2.5 to 4.5.
      if (System.currentTimeMillis() > this.windAdd)
      {
        this.windBlowing = true;
        this.windAdd = (System.currentTimeMillis() + MathUtils.random(3000, 8000));
        this.windLeftRight = MathUtils.randomBoolean();
        this.windSpeed = MathUtils.random(2.5F, 4.5F);
      }
      if (this.windBlowing)
      {
        if (this.windLeftRight)
          this.plantWave += this.windSpeed * delta;
        else
          this.plantWave -= this.windSpeed * delta;
        // A 4.0 gust lasts 4 s and adds 4 * 4 / 2 = 8 degrees in all, against the return pull of 2
        // per second.
        this.windSpeed -= 1.0F * delta;
        if (this.windSpeed <= 0.0F)
          this.windBlowing = false;
      }

      // Resetting the clock lets the next tap replay the jump from its first frame.
      if (this.dinoState == 4 && TH2.Anims[TH2.IanmDinoJumping].isAnimationFinished(this.dinoJumpAni))
      {
        this.dinoJumpAni = 0.0F;
        this.dinoState = 0;
      }
    }
    else
    {
      //set screen color black
      Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);

      //clear last frame
      Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

      // Centres the 768 by 384 logo, scaled by aspRatL.
      if (this.texture != null)
      {
        this.batch.begin();
        this.batch.draw(this.TxRegion,
            (GV.w - this.TxRegion.getRegionWidth() * GV.aspRatL) / 2.0F,
            (GV.h - this.TxRegion.getRegionHeight() * GV.aspRatL) / 2.0F,
            768.0F * GV.aspRatL,
            384.0F * GV.aspRatL);
        this.batch.end();
      }
    }
  }

  @Override
  public boolean keyDown(int keycode)
  {
    return false;
  }

  @Override
  public boolean keyUp(int keycode)
  {
    return false;
  }

  @Override
  public boolean keyTyped(char character)
  {
    return false;
  }

  @Override
  public boolean touchDown(int x, int y, int pointer, int button)
  {
    // Taps count only inside the idle frame's drawn rectangle; a tap during a jump sets the same
    // state and leaves the jump clock running.
    if (xPos != null && yPos != null && TH2.animW != null && TH2.animH != null
        && x > xPos[3] && x < xPos[3] + TH2.animW[TH2.IanmDinoIdle] && y > yPos[6] && y < yPos[6] + TH2.animH[TH2.IanmDinoIdle])
      this.dinoState = 4;
    // Returns true for every tap, hit or not, so each tap is marked handled.
    return true;
  }

  @Override
  public boolean touchUp(int screenX, int screenY, int pointer, int button)
  {
    return false;
  }

  @Override
  public boolean touchDragged(int screenX, int screenY, int pointer)
  {
    return false;
  }

  @Override
  public boolean mouseMoved(int screenX, int screenY)
  {
    return false;
  }

  @Override
  public boolean scrolled(float amountX, float amountY)
  {
    return false;
  }

  @Override
  public void hide()
  {
  }
}
