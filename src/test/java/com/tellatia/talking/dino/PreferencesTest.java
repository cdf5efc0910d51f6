/*
 * Checks the Preferences activity under Robolectric: clicking the more or rate item starts a view
 * intent for its app link, or for its web link when only that one resolves, and a change to either
 * item is refused, so nothing is stored.
 */
package com.tellatia.talking.dino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.Preference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest
{
	private final Preferences prefs = Robolectric.buildActivity(Preferences.class).setup().get();

	private Intent click(String key)
	{
		Preference preference = prefs.findPreference(key);
		// Calls the listener directly instead of performing a click, then takes the intent it
		// started.
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
		Intent started = shadowOf(prefs).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		return started;
	}

	@Test
	public void itemsOpenTheAppLinksAndStoreNothing()
	{
		assertEquals(prefs.getString(R.string.url_more), click("more").getDataString());
		assertEquals(prefs.getString(R.string.url_rate), click("rate").getDataString());
		for (String key : new String[] { "more", "rate" })
		{
			Preference preference = prefs.findPreference(key);
			// Returning false tells the preference framework not to save the new value.
			assertFalse(preference.getOnPreferenceChangeListener().onPreferenceChange(preference, "x"));
		}
	}

	@Test
	public void webLinksOpenWhenNoAppHandlesTheLink()
	{
		// With activity checks on, starting an intent that no activity resolves throws, so the app
		// links fail and only the registered web URLs can open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		for (int url : new int[] { R.string.url_moreWEB, R.string.url_rateWEB })
		{
			ResolveInfo browser = new ResolveInfo();
			browser.activityInfo = new ActivityInfo();
			browser.activityInfo.packageName = "browser";
			browser.activityInfo.name = "Browser";
			shadowOf(prefs.getPackageManager()).addResolveInfoForIntent(
					new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.getString(url))), browser);
		}
		assertEquals(prefs.getString(R.string.url_moreWEB), click("more").getDataString());
		assertEquals(prefs.getString(R.string.url_rateWEB), click("rate").getDataString());
	}
}
