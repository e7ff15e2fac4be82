/*
 * Settings activity that loads the preference XML, wires the export and import entries to click
 * listeners, and restarts GroupRingtoneService when the update interval changes. The static
 * helpers serialize a chosen subset of the default shared preferences into one file on external
 * storage and write it back through an editor. Both log and return false instead of throwing.
 */
package com.jalvotec.groupringtone;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toolbar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The settings screen, and the export and import of the settings.
 */
public class Preferences extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	Context context;

	/**
	 * Writes the default of each setting that has no value yet.
	 */
	public static void applyDefaults(Context context) {
		PreferenceManager.setDefaultValues(context, XmlResources.preferences, false);
	}

	/**
	 * Export and import both go through this one path, so they always agree on the file name.
	 */
	private static File exportFile(Context context) {
		return new File(Environment.getExternalStorageDirectory(), "settings_" + context.getPackageName() + "_preferences");
	}

	/**
	 * Writes the settings that DefaultPreferences names beside the exported database.
	 */
	public static boolean exportPreferences(Context context) {
		Map<String, ?> all = PreferenceManager.getDefaultSharedPreferences(context).getAll();
		HashMap<String, Object> values = new HashMap<String, Object>();
		// A key is exported only when DefaultPreferences maps it to true and it currently holds a
		// value. A key that was never set is left out rather than stored as null.
		for (Map.Entry<String, Boolean> entry : new DefaultPreferences().entrySet()) {
			if (entry.getValue() && all.containsKey(entry.getKey())) {
				values.put(entry.getKey(), all.get(entry.getKey()));
			}
		}

		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(exportFile(context)));
			// The inner finally closes the stream even when writeObject fails, and the outer catch
			// then turns that failure into false.
			try {
				out.writeObject(values);
			}
			finally {
				out.close();
			}
			return true;
		}
		catch (Exception e) {
			Log.i("GroupRingtone", "could not export settings");
			return false;
		}
	}

	/**
	 * Reads the exported settings back through the settings editor.
	 */
	public static boolean importPreferences(Context context) {
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(exportFile(context)));
			Map<?, ?> values;
			try {
				values = (Map<?, ?>) in.readObject();
			}
			finally {
				in.close();
			}

			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
			// Booleans come back as booleans and every other value as its String.valueOf text. A
			// key that is not a String throws before commit, so nothing is written in that case.
			for (Map.Entry<?, ?> entry : values.entrySet()) {
				if (entry.getValue() instanceof Boolean) {
					editor.putBoolean((String) entry.getKey(), (Boolean) entry.getValue());
				}
				else {
					editor.putString((String) entry.getKey(), String.valueOf(entry.getValue()));
				}
			}
			return editor.commit();
		}
		catch (Exception e) {
			Log.i("GroupRingtone", "could not import settings");
			return false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		setContentView(LayoutResources.preferences);
		setActionBar((Toolbar) findViewById(IdResources.toolbar));

		// Must run before findPreference, which returns null for keys that are not loaded yet.
		addPreferencesFromResource(XmlResources.preferences);
		findPreference("export_settings").setOnPreferenceClickListener(new ExportClickListener(this));
		findPreference("import_settings").setOnPreferenceClickListener(new ImportClickListener(this));

		// Registered here and unregistered in onDestroy, so the listener lives exactly as long as
		// the activity.
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onDestroy() {
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// The service reschedules the update alarm for the new interval.
		if ("time_interval".equals(key)) {
			final Intent intent = new Intent(this, GroupRingtoneService.class);
			intent.putExtra("TimeIntervalModified", true);
			startService(intent);
		}
	}
}
