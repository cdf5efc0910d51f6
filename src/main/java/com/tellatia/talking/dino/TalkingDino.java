/*
 * Game entry point that builds the splash, main menu and game screens, shows the splash first and
 * stores the handler it is given in myRequestHandler. It releases TH's recorder and audio device
 * on pause, obtains them anew on resume, and on exit disposes each screen before TH's assets.
 */
package com.tellatia.talking.dino;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;

public class TalkingDino extends Game implements ApplicationListener 
{
	public	SplashScreen	splashScreen;
	public	MMScreen		mmScreen;
	public	GameScreen		gameScreen;
	
	public	IActivityRequestHandler myRequestHandler;
	
	public	TalkingDino(IActivityRequestHandler handler)
	{
		myRequestHandler = handler;
	}
	
	@Override
	public void create() 
	{
		splashScreen = new SplashScreen(this);
		mmScreen = new MMScreen(this);
		gameScreen = new GameScreen(this);

		GV.lastAdShown = 0;
		
		setScreen(splashScreen);
	}
	
	@Override
	public void render() 
	{
		super.render();
	}
	
	@Override
	public void resize(int width, int height) 
	{
		super.resize(width, height);

	}

	@Override
	public void pause() 
	{
		// The audio objects stay released while the game is paused and are rebuilt by resume.
		if (TH.audioDev != null)
			TH.audioDev.dispose();
		if (TH.recorder != null)
			TH.recorder.dispose();
		TH.audioDev = null;
		TH.recorder = null;
		
		super.pause();
	}

	@Override
	public void resume() 
	{
		TH.obtainRecorder();
		super.resume();
	}

	@Override
	public void dispose() 
	{
		if (splashScreen != null)
			splashScreen.dispose();
		if (mmScreen != null)
			mmScreen.dispose();
		if (gameScreen != null)
			gameScreen.dispose();
		
		TH.dispose();
		super.dispose();
	}
	
}
