/*
 * Tests GroupRingtoneService's contact update: which rule wins, how missing ringtones are handled,
 * the Lite variant, automatic updates on contact changes, notifications and the repeating alarm.
 * Each test stores rules through RingtoneRuleStore, builds the service with Robolectric, delivers
 * a command through onStartCommand with a boolean extra naming the reason, and then calls settle.
 * Results are read back from the contacts' custom_ringtone column, from the static
 * GroupRingtoneService.lastUpdateText, from notification id 1 and from shared preferences.
 */
package com.jalvotec.groupringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.Contacts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;

public class UpdateContactsTaskTest extends HostedTestCase {
	private final Uri defaultTone = Uri.parse("content://media/internal/audio/media/9");

	private RingtoneRuleStore rules() {
		return new RingtoneRuleStore(app).open();
	}

	private void setDefaultRule(Uri ringtone) {
		RingtoneRuleStore store = rules();
		Cursor all = store.queryAllRules();
		// Treats the first rule row as the default rule and column 0 as its id. An empty store
		// would make moveToFirst return false and getLong throw.
		all.moveToFirst();
		store.setRingtoneUri(all.getLong(0), ringtone.toString());
		all.close();
		store.close();
	}

	private String ringtoneOf(long contactId) {
		// Queries the contact by _id. custom_ringtone stays null until an update writes one, and
		// the assertNull checks rely on that.
		Cursor c = app.getContentResolver().query(ContentUris.withAppendedId(Contacts.CONTENT_URI, contactId), null, null, null, null);
		c.moveToFirst();
		String ringtone = c.getString(c.getColumnIndex(Contacts.CUSTOM_RINGTONE));
		c.close();
		return ringtone;
	}

	private GroupRingtoneService startService(String extra) {
		// create() runs only onCreate; the intent's extra is not delivered to onStartCommand here,
		// which is left to run().
		return Robolectric.buildService(GroupRingtoneService.class, new Intent(app, GroupRingtoneService.class).putExtra(extra, true)).create().get();
	}

	private void run(GroupRingtoneService service, String extra) {
		// Calls onStartCommand on the same instance, as the system does for each startService, so
		// one service can take several commands within a test.
		service.onStartCommand(new Intent(app, GroupRingtoneService.class).putExtra(extra, true), 0, 1);
		settle();
	}

	/** The Lite version, as GroupRingtoneService.context's package name says. */
	private static void makeLite(GroupRingtoneService service) {
		// Replaces the static context with a wrapper of the service that differs only in its
		// package name. The wrapper needs the service to exist already, and because the field is
		// static it stays in place for the rest of the test.
		GroupRingtoneService.context = new ContextWrapper(service) {
			@Override
			public String getPackageName() {
				return "com.jalvotec.groupringtonelite";
			}
		};
	}

	private static String notificationText(Context context) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Reads notification id 1, which is null when nothing was posted; the assertions treat
		// null as no notification.
		Notification notification = shadowOf(manager).getNotification(1);
		return notification == null ? null : notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
	}

	@Test
	public void updateAppliesDefaultThenGroupsInOrderThenContacts() {
		// Alice is in Family and Work, Bob is in Family and has his own rule, and Carol is in no
		// group. Applied in order: the default gives all three All; Family gives Alice and Bob
		// Family tone; Work, added later, gives Alice Work tone; Bob's contact rule gives him Bob
		// tone. All three end up with a new ringtone, hence the count of 3.
		Uri all = media.addRingtone("All"), family = media.addRingtone("Family tone"), work = media.addRingtone("Work tone"), bob = media.addRingtone("Bob tone");
		long alice = contacts.addContact("Alice"), bobId = contacts.addContact("Bob"), carol = contacts.addContact("Carol");
		long familyGroup = contacts.addGroup("Family", "me@example.com"), workGroup = contacts.addGroup("Work", "me@example.com");
		contacts.addMember(alice, familyGroup);
		contacts.addMember(bobId, familyGroup);
		contacts.addMember(alice, workGroup);
		setDefaultRule(all);
		RingtoneRuleStore store = rules();
		// Contact rules are keyed by the contact's URI string, group rules by the group _id as a
		// string.
		store.addContactRule(ContentUris.withAppendedId(Contacts.CONTENT_URI, bobId).toString(), bob.toString());
		store.addGroupRule(Long.toString(familyGroup), family.toString());
		store.addGroupRule(Long.toString(workGroup), work.toString());
		store.close();

		run(startService("ApplicationStarted"), "UpdateContactsManually");

		assertEquals(work.toString(), ringtoneOf(alice));
		assertEquals(bob.toString(), ringtoneOf(bobId));
		assertEquals(all.toString(), ringtoneOf(carol));
		assertEquals("3 contacts got a new ringtone", GroupRingtoneService.lastUpdateText);
	}

	@Test
	public void aRingtoneThatNoLongerResolvesIsSkippedWhenCheckingIsOn() {
		Uri gone = media.addRingtone("Gone");
		media.removeRingtone(gone);
		long alice = contacts.addContact("Alice");
		setDefaultRule(gone);
		GroupRingtoneService service = startService("ApplicationStarted");

		run(service, "UpdateContactsManually");
		// check_missing_ringtones is unset here and the check is still on: the unresolved ringtone
		// is skipped, nothing is written and lastUpdateText is empty.
		assertNull(ringtoneOf(alice));
		assertEquals("", GroupRingtoneService.lastUpdateText);

		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("check_missing_ringtones", false).commit();
		run(service, "UpdateContactsManually");
		// With the check off, the URI is written even though it resolves to nothing, and the text
		// names the ringtone as Ringtone missing.
		assertEquals(gone.toString(), ringtoneOf(alice));
		assertEquals("Ringtone of Alice set to Ringtone missing", GroupRingtoneService.lastUpdateText);
	}

	@Test
	public void liteWritesOnlyOnAManualUpdateAndSaysSo() {
		// contacts_modified is off, so adding contacts below starts no automatic update and only
		// the explicit commands write.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("contacts_modified", false).commit();
		Uri bells = media.addRingtone("Bells");
		long alice = contacts.addContact("Alice");
		contacts.addContact("Bob");
		setDefaultRule(bells);
		GroupRingtoneService service = startService("ApplicationStarted");
		makeLite(service);

		run(service, "UpdateContactsAlarm");
		// In Lite, an alarm run writes nothing but still counts Alice and Bob.
		assertNull(ringtoneOf(alice));
		assertEquals("2 contacts would get a new ringtone by hand (Lite)", GroupRingtoneService.lastUpdateText);

		run(service, "UpdateContactsManually");
		assertEquals(bells.toString(), ringtoneOf(alice));
		assertEquals("2 contacts got a new ringtone", GroupRingtoneService.lastUpdateText);
	}

	@Test
	public void aChangeInTheContactsStartsAnAutomaticUpdateAndNotifiesItsResult() {
		Preferences.applyDefaults(app);
		Uri bells = media.addRingtone("Bells");
		setDefaultRule(bells);
		GroupRingtoneService service = startService("ApplicationStarted");
		// ApplicationStarted registers the contacts observer, and applyDefaults has turned
		// contacts_modified on.
		run(service, "ApplicationStarted");

		long alice = contacts.addContact("Alice");
		// Adding Alice notifies Contacts.CONTENT_URI, which triggers an update; settle() lets it
		// finish.
		settle();
		assertEquals(bells.toString(), ringtoneOf(alice));
		assertEquals("Ringtone of Alice set to Bells", notificationText(app));
		// The result text is also saved as prev_update_text, which the next test uses to recognise
		// a repeated result.
		assertEquals("Ringtone of Alice set to Bells", PreferenceManager.getDefaultSharedPreferences(app).getString("prev_update_text", null));

		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("contacts_modified", false).commit();
		long bob = contacts.addContact("Bob");
		settle();
		// The preference is read when a change arrives, so turning it off stops updates without
		// restarting the service.
		assertNull(ringtoneOf(bob));
	}

	@Test
	public void theSameResultTwiceIsNotifiedOnceAndNotAtAllWithNotificationsOff() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("contacts_modified", false).commit();
		Uri bells = media.addRingtone("Bells");
		long alice = contacts.addContact("Alice");
		setDefaultRule(bells);
		GroupRingtoneService service = startService("ApplicationStarted");
		// prev_update_text already equals the text this run will produce, so no notification is
		// posted even though Alice's ringtone is written.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("prev_update_text", "Ringtone of Alice set to Bells").commit();

		run(service, "UpdateContactsAlarm");
		assertEquals(bells.toString(), ringtoneOf(alice));
		assertNull(notificationText(app));

		// prev_update_text is cleared so the next result counts as new; only turning notifications
		// off keeps that run silent.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("prev_update_text", "").putBoolean("notifications", false).commit();
		contacts.addContact("Bob");
		run(service, "UpdateContactsAlarm");
		assertNull(notificationText(app));
	}

	@Test
	public void theAlarmRunsEveryIntervalAndNeverWhenNever() {
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("time_interval", "15").commit();
		Uri bells = media.addRingtone("Bells");
		long alice = contacts.addContact("Alice");
		setDefaultRule(bells);
		run(startService("ApplicationStarted"), "ApplicationStarted");

		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// "15" minutes gives 15 × 60 × 1000 = 900,000 ms.
		assertEquals(15 * 60 * 1000, alarm.interval);
		// The alarm's PendingIntent carries UpdateContactsAlarm, and a new service instance runs
		// that command as the alarm would.
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertTrue(fired.getBooleanExtra("UpdateContactsAlarm", false));
		run(Robolectric.buildService(GroupRingtoneService.class).create().get(), "UpdateContactsAlarm");
		assertEquals(bells.toString(), ringtoneOf(alice));

		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("time_interval", "0").commit();
		run(Robolectric.buildService(GroupRingtoneService.class).create().get(), "TimeIntervalModified");
		// With "0" followed by TimeIntervalModified, no alarm remains scheduled.
		assertNull(alarms.getNextScheduledAlarm());
	}
}
