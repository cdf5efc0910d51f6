/*
 * Android settings screen built from the preferences XML resource; its "more" and "rate" entries
 * open links from string resources instead of storing values.
 */
package com.tellatia.talking.dino;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

public class Preferences extends PreferenceActivity
  implements Preference.OnPreferenceChangeListener
{
  @Override
  protected void onPostCreate(Bundle bundle)
  {
    super.onPostCreate(bundle);

    // These keys must match entries in that XML for the listeners to attach.
    addPreferencesFromResource(R.xml.preferences);
    Preference more = findPreference("more");
    more.setOnPreferenceChangeListener(this);
    more.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
    {
      @Override
      public boolean onPreferenceClick(Preference preference)
      {
        // Each entry passes an app link plus a web link; returning true marks the click handled.
        openUrl(getResources().getString(R.string.url_more), getResources().getString(R.string.url_moreWEB));
        return true;
      }
    });

    Preference rate = findPreference("rate");
    rate.setOnPreferenceChangeListener(this);
    rate.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
    {
      @Override
      public boolean onPreferenceClick(Preference preference)
      {
        openUrl(getResources().getString(R.string.url_rate), getResources().getString(R.string.url_rateWEB));
        return true;
      }
    });
  }

  // falls back to the web address when no app can handle the first one
  private void openUrl(String url, String webUrl)
  {
    try
    {
      // ACTION_VIEW lets the system pick a handler; the web link is tried only when none exists.
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
    catch (ActivityNotFoundException e)
    {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
    }
  }

  @Override
  public boolean onPreferenceChange(Preference preference, Object newValue)
  {
    // Returning false rejects every change, so these entries never save a value.
    return false;
  }
}
