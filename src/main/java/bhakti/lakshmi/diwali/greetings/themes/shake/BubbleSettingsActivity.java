package bhakti.lakshmi.diwali.greetings.themes.shake;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings of the live wallpaper's flowers: their direction, falling or rising, kept in the
 * default preferences under "direction".
 */
public class BubbleSettingsActivity extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.bubble_settings);
	}
}
