/*
 * Hosts the libGDX game as an Android activity. onCreate starts TalkingDino with this activity as
 * its request handler, then asks for the microphone permission if it is not granted yet. The
 * game's string messages arrive through sendMsg and are posted to the UI thread, where they become
 * a share chooser, the Preferences activity or AdService calls; the exit offer's close callback
 * sets GV.exit.
 */
package com.tellatia.talking.dino;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

/**
 * Starts the game on Android and carries out its messages: sharing, the Preferences screen with
 * the links, and the ads.
 */
public class AndroidLauncher extends AndroidApplication implements IActivityRequestHandler
{
	/**
	 * One AdService per activity, shared by every ad message.
	 */
	private final AdService ads = new AdService();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initialize(new TalkingDino(this), new AndroidApplicationConfiguration());
		
		if (checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED)
			requestPermissions(new String[] { android.Manifest.permission.RECORD_AUDIO }, 0);
	}

	/**
	 * Called from the render thread, so the work is done on the UI thread.
	 */
	@Override
	public void sendMsg(final String msg)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// A message that matches no branch falls through them all and does nothing.
				if (msg.equals("share"))
				{
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("text/plain");
					share.putExtra(Intent.EXTRA_TEXT, getString(R.string.url_rateWEB));
					share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
					startActivity(Intent.createChooser(share, getString(R.string.app_name)));
				}
				else if (msg.equals("more"))
					startActivity(new Intent(AndroidLauncher.this, Preferences.class));
				else if (msg.equals("showBanner"))
					ads.showBanner();
				else if (msg.equals("showInt"))
					ads.showInterstitial();
				else if (msg.equals("showAppbrainExit"))
					ads.showExitOffer(new Runnable()
					{
						@Override
						public void run()
						{
							GV.exit = true;
						}
					});
			}
		});
	}
}
