/*
 * Handles a preference click by backing up the rule database and then the preferences, and shows a
 * toast saying whether it worked.
 */
package com.jalvotec.groupringtone;

import android.preference.Preference;
import android.widget.Toast;

class ExportClickListener implements Preference.OnPreferenceClickListener {
	final Preferences preferences;
	
	ExportClickListener(Preferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		boolean result = true;
		
		// Preferences are exported only after the database copy succeeds; either failure gives the
		// failure toast.
		if (RingtoneRuleStore.exportDatabase(preferences.context))
			result = Preferences.exportPreferences(preferences.context);
		else
			result = false;
		
		if (result)
			Toast.makeText(preferences.context, preferences.getString(R.string.settings_exported), Toast.LENGTH_LONG).show();
		else
			Toast.makeText(preferences.context, preferences.getString(R.string.settings_export_failed), Toast.LENGTH_LONG).show();
		
		// Returning true marks the click as handled whatever the outcome.
		return true;		
	}
}
