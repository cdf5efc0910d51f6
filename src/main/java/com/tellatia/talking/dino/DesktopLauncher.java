package com.tellatia.talking.dino;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in a desktop window. The desktop has no ads, share sheet or browser, so the
 * handler only logs each message, and answers the exit offer by letting the menu exit. With the
 * argument "main" the stand-alone Main screen runs instead.
 */
public class DesktopLauncher 
{
	public static void main(String[] args)
	{
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(360, 640);
		
		if (args.length > 0 && args[0].equals("main"))
		{
			new Lwjgl3Application(new Game()
			{
				@Override
				public void create()
				{
					setScreen(new Main(this));
				}
			}, config);
			return;
		}
		
		new Lwjgl3Application(new TalkingDino(new IActivityRequestHandler()
		{
			@Override
			public void sendMsg(String msg)
			{
				Gdx.app.log("TalkingDino", msg);
				if (msg.equals("showAppbrainExit"))
					GV.exit = true;
			}
		}), config);
	}
}
