/*
 * Shows a centred logo while the game's assets load through the shared TH.manager, then hands over
 * to the menu. show() sets up a y-down camera, loads the logo synchronously, creates the manager
 * and queues two atlases, the menu music and every sound effect. render() advances loading once
 * per frame and, once it is done, has TH build graphics, sizes and sounds in that order before
 * switching to TD.mmScreen.
 */
package com.tellatia.talking.dino;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Shows the logo while TH.manager loads the atlases and sounds, then hands over to the main menu.
 */
public class SplashScreen
  implements Screen
{
  private TextureRegion TxRegion;
  private SpriteBatch batch;
  private OrthographicCamera camera;
  private Texture texture;
  private TalkingDino TD;

  public SplashScreen(TalkingDino game)
  {
    this.TD = game;
  }

  @Override
  public void show()
  {
    GV.doSizes();
    this.camera = new OrthographicCamera(GV.w, GV.h);
    // true makes y grow downward, so y = 0 is the top edge of the screen.
    this.camera.setToOrtho(true, GV.w, GV.h);
    this.camera.position.set(GV.w / 2.0F, GV.h / 2.0F, 0.0F);
    this.camera.update();
    this.batch = new SpriteBatch();
    this.batch.setProjectionMatrix(this.camera.combined);

    this.texture = new Texture(Gdx.files.internal("debugLogo.png"));
    this.texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    // Only the 768 x 384 top-left area of the texture is used; flipping it vertically makes up for
    // the y-down camera, which would otherwise draw it upside down.
    this.TxRegion = new TextureRegion(this.texture, 0, 0, 768, 384);
    this.TxRegion.flip(false, true);

    TH.manager = new AssetManager();
    TH.manager.load("dino_character.pack", TextureAtlas.class);
    TH.manager.load("dino_menu_bg.pack", TextureAtlas.class);
    TH.manager.load(TH.loopingMusicFN[TH.ImusicMM], Music.class);
    for (int m = 0; m < TH.numSfxs; m++)
      TH.manager.load(TH.sfxsFN[m], Sound.class);
  }

  @Override
  public void render(float delta)
  {
    // manager.update() loads a little per frame and returns true once everything is in.
    if (TH.manager.update())
    {
      TH.loadGraphics();
      TH.sizes();
      TH.loadSounds();
      // The return skips drawing the logo in the frame where the screen has already been switched.
      this.TD.setScreen(this.TD.mmScreen);
      return;
    }
    Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
    this.batch.begin();
    // Scaling both sides by aspRatL keeps the 2:1 shape; on a 720 x 1280 screen aspRatL is 1, so
    // the logo is 768 wide at x = (720 - 768) / 2 = -24, a little past both edges, and y = (1280 -
    // 384) / 2 = 448.
    this.batch.draw(this.TxRegion,
        (GV.w - this.TxRegion.getRegionWidth() * GV.aspRatL) / 2.0F,
        (GV.h - this.TxRegion.getRegionHeight() * GV.aspRatL) / 2.0F,
        768.0F * GV.aspRatL,
        384.0F * GV.aspRatL);
    this.batch.end();
  }

  @Override
  public void resize(int width, int height)
  {
    // Sizes and camera are rebuilt so the logo stays centred after a size change.
    GV.doSizes();
    this.camera.setToOrtho(true, GV.w, GV.h);
    this.camera.position.set(GV.w / 2.0F, GV.h / 2.0F, 0.0F);
    this.camera.update();
    this.batch.setProjectionMatrix(this.camera.combined);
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
  public void hide()
  {
  }

  @Override
  public void dispose()
  {
    if (this.batch != null)
      this.batch.dispose();
    if (this.texture != null)
      this.texture.dispose();
  }
}
