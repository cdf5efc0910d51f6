/*
 * Runs the Android launcher under Robolectric and checks that it installs itself as the libGDX
 * app, gives itself to TalkingDino as the request handler, asks for the microphone permission, and
 * turns each message into the expected activity start or exit flag.
 */
package com.tellatia.talking.dino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.badlogic.gdx.Gdx;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest
{
	@Test
	public void launcherStartsTheGameAndCarriesOutItsMessages()
	{
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		assertSame(launcher, Gdx.app);
		assertTrue(launcher.getApplicationListener() instanceof TalkingDino);
		assertSame(launcher, ((TalkingDino) launcher.getApplicationListener()).myRequestHandler);
		assertEquals(android.Manifest.permission.RECORD_AUDIO, shadowOf(launcher).getLastRequestedPermission().requestedPermissions[0]);

		launcher.sendMsg("share");
		// The test runs on the UI thread, so runOnUiThread runs the message at once and the
		// started activity is already recorded.
		Intent chooser = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(launcher.getString(R.string.url_rateWEB), share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(launcher.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));

		launcher.sendMsg("more");
		assertEquals(Preferences.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

		// GV.exit is static and may still be set by another test, so it is cleared first; the ad
		// messages only need to run without throwing.
		GV.exit = false;
		launcher.sendMsg("showBanner");
		launcher.sendMsg("showInt");
		launcher.sendMsg("showAppbrainExit");
		assertTrue(GV.exit);
	}
}
