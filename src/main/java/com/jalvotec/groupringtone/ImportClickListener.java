/*
 * Handles a preference click by restoring the rule database and then the preferences from backup,
 * and reports the result in a toast.
 */
package com.jalvotec.groupringtone;

import android.preference.Preference;
import android.widget.Toast;

class ImportClickListener implements Preference.OnPreferenceClickListener {
	final Preferences preferences;
	
	ImportClickListener(Preferences preferences) {
		this.preferences = preferences;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		boolean result = true;
		
		// Preferences are imported only after the database restore succeeds; either failure gives
		// the failure toast.
		if (RingtoneRuleStore.importDatabase(preferences.context))
			result = Preferences.importPreferences(preferences.context);
		else
			result = false;
		
		if (result) {
			Toast.makeText(preferences.context, preferences.getString(R.string.settings_imported), Toast.LENGTH_LONG).show();
			// After a successful restore, finish() closes the Preferences screen, whose displayed
			// values predate the import.
			preferences.finish();
		}
		else
			Toast.makeText(preferences.context, preferences.getString(R.string.settings_import_failed), Toast.LENGTH_LONG).show();
		
		return true;
	}
}
