/*
 * Tests the settings screen Preferences under Robolectric: its entries and defaults, rescheduling
 * of the update alarm when the interval changes, export and import of rules and settings, and the
 * service's restart after a boot. Each test builds the screen through openSettings, drives it
 * through preference click listeners or stored values, and then checks toasts, shared preferences,
 * the service intent that was started and the alarm held by the AlarmManager shadow. The app,
 * media and contacts fields and helpers such as startRequestedService and settle are inherited
 * from HostedTestCase.
 */
package com.jalvotec.groupringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.Contacts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class PreferencesTest extends HostedTestCase {

	private Preferences openSettings() {
		// setup() takes the activity through create, start and resume, so the preference listeners
		// are registered before a test touches them.
		return Robolectric.buildActivity(Preferences.class).setup().get();
	}

	private static void click(Preferences settings, String key) {
		Preference preference = settings.findPreference(key);
		// Calls the click listener directly instead of performing a click. If Preferences
		// registered no listener for the key, getOnPreferenceClickListener returns null and the
		// test fails with a NullPointerException.
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
	}

	private long scheduledInterval() {
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// interval is the repeat period in milliseconds. When no alarm is scheduled,
		// getNextScheduledAlarm returns null and this line throws.
		return shadowOf(alarms).getNextScheduledAlarm().interval;
	}

	@Test
	public void settingsShowTheFourSettingsAndTheExportEntriesWithDefaults() {
		Preferences settings = openSettings();
		assertEquals("Settings", settings.getActionBar().getTitle());
		for (String key : Arrays.asList("contacts_modified", "time_interval", "notifications", "check_missing_ringtones", "export_settings", "import_settings")) {
			assertNotNull(key, settings.findPreference(key));
		}

		Preferences.applyDefaults(app);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// The fallbacks are the opposite of the expected values, so any key that applyDefaults
		// left unset fails the check.
		assertTrue(prefs.getBoolean("contacts_modified", false) && prefs.getBoolean("notifications", false));
		// An interval of "0" means no alarm is scheduled, as the last test in
		// UpdateContactsTaskTest shows.
		assertEquals("0", prefs.getString("time_interval", null));
	}

	@Test
	public void changingTheIntervalReschedulesTheUpdateAlarm() {
		Preferences settings = openSettings();
		((ListPreference) settings.findPreference("time_interval")).setValue("60");

		// peek leaves the intent queued so that startRequestedService can still start it. The list
		// value is in minutes: "60" gives 60 × 60 × 1000 = 3,600,000 ms.
		assertTrue(shadowOf(app).peekNextStartedService().getBooleanExtra("TimeIntervalModified", false));
		startRequestedService();
		assertEquals(60 * 60 * 1000, scheduledInterval());
	}

	@Test
	public void exportThenImportBringsRulesAndSettingsBack() {
		Uri bells = media.addRingtone("Bells");
		GroupRingtone main = startMain();
		long alice = contacts.addContact("Alice");
		shadowOf(main).clickMenuItem(IdResources.menu_add_contact);
		answer(main, new Intent().setData(Uri.withAppendedPath(Contacts.CONTENT_URI, Long.toString(alice))));
		answer(main, picked(bells));
		// These are non-default values, so the import must bring back exactly what was exported.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("time_interval", "720").putBoolean("notifications", false).commit();

		Preferences settings = openSettings();
		click(settings, "export_settings");
		assertEquals("Settings exported", ShadowToast.getTextOfLatestToast());

		RingtoneRuleStore store = new RingtoneRuleStore(app).open();
		// Row 0 is the "All contacts" default rule and row 1 is Alice's rule, so this deletes the
		// rule the import has to restore.
		store.deleteRule(main.getListView().getAdapter().getItemId(1));
		store.close();
		// These values differ from the exported ones; without this change the checks after the
		// import would pass trivially.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("time_interval", "15").putBoolean("notifications", true).commit();

		click(settings, "import_settings");
		assertEquals("Settings imported", ShadowToast.getTextOfLatestToast());
		// Only a successful import closes the screen; the failure test checks the opposite.
		assertTrue(settings.isFinishing());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		assertEquals("720", prefs.getString("time_interval", null));
		assertFalse(prefs.getBoolean("notifications", true));
		// A new main screen reads the rule store again, so it shows Alice's rule restored.
		assertEquals(Arrays.asList("All contacts | No ringtone assigned", "Alice | Bells"), rows(startMain().getListView()));
	}

	@Test
	public void exportOrImportWithoutItsFilesFailsAndTheScreenStays() {
		Preferences settings = openSettings();
		// Nothing was exported in this test, so neither action finds its files and each shows its
		// failure toast.
		click(settings, "export_settings");
		assertEquals("Settings could not be exported", ShadowToast.getTextOfLatestToast());
		click(settings, "import_settings");
		assertEquals("Settings could not be imported", ShadowToast.getTextOfLatestToast());
		assertFalse(settings.isFinishing());
	}

	@Test
	public void afterARebootTheServiceSetsUpObserverAndAlarmAgain() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("time_interval", "30").commit();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		settle();

		// The boot broadcast leads to a service start with DeviceRebooted, and peek leaves that
		// intent queued for startRequestedService.
		assertTrue(shadowOf(app).peekNextStartedService().getBooleanExtra("DeviceRebooted", false));
		startRequestedService();
		// The check expects exactly one observer, so a second registration after the reboot would
		// show up as 2.
		assertEquals(1, shadowOf(app.getContentResolver()).getContentObservers(Contacts.CONTENT_URI).size());
		// "30" minutes gives 30 × 60 × 1000 = 1,800,000 ms.
		assertEquals(30 * 60 * 1000, scheduledInterval());
	}
}
