/*
 * Robolectric tests of the main screen: the rule list and its order, adding contact and group
 * rules through the pickers, the Lite limits, the context menu, the manual update with its
 * progress dialog, the stored update text, the rating prompt and the remaining menu entries.
 * Pickers are answered with answer, and the services the screen asks for are run with
 * startRequestedService. Each test therefore drives the start and result calls in the order the
 * screen issues them.
 */
package com.jalvotec.groupringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.Contacts;
import android.view.MenuItem;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.google.android.gms.ads.AdView;
import com.jalvotec.apprating.AppRating;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class GroupRingtoneTest extends HostedTestCase {

	/** The Lite version: a package name that ends in "lite". */
	public static class LiteGroupRingtone extends GroupRingtone {
		@Override
		public String getPackageName() {
			// Only the package name is overridden, which is enough to switch the screen to its
			// Lite behaviour in these tests.
			return "com.jalvotec.groupringtonelite";
		}
	}

	/**
	 * Adds a contact rule as a user does. The menu item starts the contact picker, which is
	 * answered with a contact content URI, and then the ringtone picker, which is answered with
	 * the picked URI. Each answer consumes the next activity started for a result, so the two
	 * answers must come in this order.
	 */
	private void addContactRule(GroupRingtone activity, long contactId, Uri ringtone) {
		shadowOf(activity).clickMenuItem(IdResources.menu_add_contact);
		answer(activity, new Intent().setData(ContentUris.withAppendedId(Contacts.CONTENT_URI, contactId)));
		answer(activity, picked(ringtone));
	}

	/**
	 * Same three steps for a group, except that the group picker answers with the group id as a
	 * decimal string in ContactGroupId.
	 */
	private void addGroupRule(GroupRingtone activity, long groupId, Uri ringtone) {
		shadowOf(activity).clickMenuItem(IdResources.menu_add_contact_group);
		answer(activity, new Intent().putExtra("ContactGroupId", Long.toString(groupId)));
		answer(activity, picked(ringtone));
	}

	/** Builds the rule's context menu as a long press does. */
	private ContextMenuBuilder contextMenu(GroupRingtone activity, int position) {
		ListView list = activity.getListView();
		// The target view is null, and the row id is taken from the adapter so that it matches
		// what a long press would pass.
		AdapterContextMenuInfo info = new AdapterContextMenuInfo(null, position, list.getAdapter().getItemId(position));
		ContextMenuBuilder menu = new ContextMenuBuilder(activity);
		menu.setCurrentMenuInfo(info);
		activity.onCreateContextMenu(menu, list, info);
		return menu;
	}

	private static boolean visible(ContextMenuBuilder menu, int id) {
		return menu.findItem(id).isVisible();
	}

	@Test
	public void startShowsTheDefaultRuleAndStartsTheServiceWithObserverAndAlarm() {
		// time_interval is stored before the screen starts. The value 60 becomes an alarm interval
		// of 60 × 60 × 1000 = 3,600,000 ms, so it is read as minutes.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("time_interval", "60").commit();
		GroupRingtone activity = startMain();

		assertEquals("Group Ringtone", activity.getSupportActionBar().getTitle());
		assertEquals(Arrays.asList("All contacts | No ringtone assigned"), rows(activity.getListView()));
		// The presence of check_missing_ringtones shows that the preference defaults were written
		// at start.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(app).contains("check_missing_ringtones"));

		// The first start carries ApplicationStarted. Running it registers exactly one contacts
		// observer and schedules the repeating alarm.
		Intent started = shadowOf(app).peekNextStartedService();
		assertTrue(started.getBooleanExtra("ApplicationStarted", false));
		startRequestedService();
		assertEquals(1, shadowOf(app.getContentResolver()).getContentObservers(Contacts.CONTENT_URI).size());
		AlarmManager alarms = (AlarmManager) app.getSystemService(AlarmManager.class);
		assertEquals(60 * 60 * 1000, shadowOf(alarms).getNextScheduledAlarm().interval);
	}

	@Test
	public void menusInflate() {
		GroupRingtone activity = startMain();
		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// The options menu has six items, and the clear ringtone item comes from the context menu
		// built for row 0.
		assertEquals(6, menu.size());
		assertEquals("Update now", menu.findItem(IdResources.menu_update_now).getTitle());
		assertEquals("Clear ringtone", contextMenu(activity, 0).findItem(IdResources.context_menu_clear_ringtone).getTitle());
	}

	@Test
	public void tappingARuleAsksForItsRingtoneAndStoresTheAnswer() {
		Uri bells = media.addRingtone("Bells");
		GroupRingtone activity = startMain();
		ListView list = activity.getListView();

		// Tapping row 0 starts the system ringtone picker and answering it stores the pick. The
		// next tap passes the stored URI as the existing ringtone.
		list.performItemClick(null, 0, list.getAdapter().getItemId(0));
		Intent picker = shadowOf(activity).peekNextStartedActivityForResult().intent;
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
		answer(activity, picked(bells));
		assertEquals(Arrays.asList("All contacts | Bells"), rows(list));

		list.performItemClick(null, 0, list.getAdapter().getItemId(0));
		picker = shadowOf(activity).peekNextStartedActivityForResult().intent;
		assertEquals(bells, picker.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));
	}

	@Test
	public void addContactPutsAContactRuleAtTheEndAndRefusesTheSameContactAgain() {
		Uri bells = media.addRingtone("Bells");
		long alice = contacts.addContact("Alice");
		GroupRingtone activity = startMain();

		addContactRule(activity, alice, bells);
		assertEquals(Arrays.asList("All contacts | No ringtone assigned", "Alice | Bells"), rows(activity.getListView()));

		// A second rule for the same contact is refused with a toast before the ringtone picker is
		// started.
		shadowOf(activity).clickMenuItem(IdResources.menu_add_contact);
		answer(activity, new Intent().setData(ContentUris.withAppendedId(Contacts.CONTENT_URI, alice)));
		assertEquals("This contact has a ringtone rule already", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void addGroupPutsAGroupRuleAfterTheOtherGroupsAndRefusesTheSameGroupAgain() {
		Uri bells = media.addRingtone("Bells");
		long alice = contacts.addContact("Alice");
		long family = contacts.addGroup("Family", "me@example.com");
		long work = contacts.addGroup("Work", "me@example.com");
		GroupRingtone activity = startMain();

		addContactRule(activity, alice, bells);
		shadowOf(activity).clickMenuItem(IdResources.menu_add_contact_group);
		// The group menu item starts ContactGroupPicker for a result.
		assertEquals(ContactGroupPicker.class.getName(), shadowOf(activity).peekNextStartedActivityForResult().intent.getComponent().getClassName());
		answer(activity, new Intent().putExtra("ContactGroupId", Long.toString(family)));
		answer(activity, picked(bells));
		addGroupRule(activity, work, bells);
		// Group rules sit between the default rule and the contact rules, in the order they were
		// added, even when they are added after a contact.
		assertEquals(Arrays.asList("All contacts | No ringtone assigned", "Family | Bells", "Work | Bells", "Alice | Bells"), rows(activity.getListView()));

		shadowOf(activity).clickMenuItem(IdResources.menu_add_contact_group);
		answer(activity, new Intent().putExtra("ContactGroupId", Long.toString(work)));
		assertEquals("This contact group has a ringtone rule already", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void liteAllowsTwoGroupRulesAndShowsTheAd() {
		Uri bells = media.addRingtone("Bells");
		LiteGroupRingtone activity = Robolectric.buildActivity(LiteGroupRingtone.class).setup().get();
		AdView adView = (AdView) activity.findViewById(IdResources.adView);
		// The Lite screen loads an ad with a request and a GroupRingtoneAdListener.
		assertTrue(adView.request != null && adView.listener instanceof GroupRingtoneAdListener);

		addGroupRule(activity, contacts.addGroup("Family", "me@example.com"), bells);
		addGroupRule(activity, contacts.addGroup("Work", "me@example.com"), bells);
		// The third group rule is refused before any picker starts.
		shadowOf(activity).clickMenuItem(IdResources.menu_add_contact_group);
		assertEquals("The Lite version allows two contact groups", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		shadowOf(activity).clickMenuItem(IdResources.menu_about);
		TextView name = (TextView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView().findViewById(IdResources.about_name);
		assertEquals("Group Ringtone Lite v1.0", name.getText().toString());
	}

	@Test
	public void contextMenuShowsWhatAppliesAndMovesDeletesAndClears() {
		Uri bells = media.addRingtone("Bells");
		GroupRingtone activity = startMain();
		addGroupRule(activity, contacts.addGroup("Family", "me@example.com"), bells);
		addGroupRule(activity, contacts.addGroup("Work", "me@example.com"), bells);
		addContactRule(activity, contacts.addContact("Alice"), bells);

		// Row 0 is the default rule, and its menu offers no move, delete or clear.
		ContextMenuBuilder menu = contextMenu(activity, 0);
		assertEquals("All contacts", menu.getHeaderTitle());
		assertFalse(visible(menu, IdResources.context_menu_move_up) || visible(menu, IdResources.context_menu_move_down)
				|| visible(menu, IdResources.context_menu_delete) || visible(menu, IdResources.context_menu_clear_ringtone));

		// Row 1 is the first group, so it cannot move up; moving it down swaps it with Work.
		menu = contextMenu(activity, 1);
		assertEquals("Family", menu.getHeaderTitle());
		assertFalse(visible(menu, IdResources.context_menu_move_up));
		assertTrue(visible(menu, IdResources.context_menu_move_down) && visible(menu, IdResources.context_menu_delete));
		activity.onContextItemSelected(menu.findItem(IdResources.context_menu_move_down));
		assertEquals(Arrays.asList("All contacts | No ringtone assigned", "Work | Bells", "Family | Bells", "Alice | Bells"), rows(activity.getListView()));

		// Row 3 is the contact rule Alice, whose menu shows neither move.
		menu = contextMenu(activity, 3);
		assertEquals("Alice", menu.getHeaderTitle());
		assertFalse(visible(menu, IdResources.context_menu_move_up) || visible(menu, IdResources.context_menu_move_down));
		activity.onContextItemSelected(menu.findItem(IdResources.context_menu_clear_ringtone));
		// After the move, row 1 is Work, so the delete removes Work and leaves Family.
		menu = contextMenu(activity, 1);
		activity.onContextItemSelected(menu.findItem(IdResources.context_menu_delete));
		assertEquals(Arrays.asList("All contacts | No ringtone assigned", "Family | Bells", "Alice | No ringtone assigned"), rows(activity.getListView()));
		// Row 2 is now Alice with no ringtone, so clear ringtone is hidden.
		assertFalse(visible(contextMenu(activity, 2), IdResources.context_menu_clear_ringtone));
	}

	@Test
	public void updateNowShowsProgressAndThenTheResult() {
		Uri bells = media.addRingtone("Bells");
		contacts.addContact("Alice");
		GroupRingtone activity = startMain();
		// Runs the ApplicationStarted start first, so the manual update below is the next queued
		// service start.
		startRequestedService();
		ListView list = activity.getListView();
		list.performItemClick(null, 0, list.getAdapter().getItemId(0));
		answer(activity, picked(bells));

		// Update now asks the service for a manual update. Running it shows the progress dialog,
		// and settle lets the update finish and dismiss it before the toast is read.
		shadowOf(activity).clickMenuItem(IdResources.menu_update_now);
		assertTrue(shadowOf(app).peekNextStartedService().getBooleanExtra("UpdateContactsManually", false));
		startRequestedService();

		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Updating contacts now…", shadowOf(progress).getMessage());
		assertFalse(progress.isShowing());
		assertEquals("Ringtone of Alice set to Bells", ShadowToast.getTextOfLatestToast());

		// A second update with nothing to change falls back to the no-change text.
		shadowOf(activity).clickMenuItem(IdResources.menu_update_now);
		startRequestedService();
		assertEquals("No ringtones changed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resumeShowsTheStoredUpdateTextOnceAndPauseClearsIt() {
		// prev_update_text is shown once as a toast on resume and then set to the empty string.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("prev_update_text", "3 changed").commit();
		org.robolectric.android.controller.ActivityController<GroupRingtone> controller = Robolectric.buildActivity(GroupRingtone.class).setup();
		assertEquals("3 changed", ShadowToast.getTextOfLatestToast());
		assertEquals("", PreferenceManager.getDefaultSharedPreferences(app).getString("prev_update_text", null));

		// Pause clears the text too, even when it was never shown.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("prev_update_text", "unseen").commit();
		controller.pause();
		assertEquals("", PreferenceManager.getDefaultSharedPreferences(app).getString("prev_update_text", null));
	}

	@Test
	public void ratingPromptOpensOnlyOnceItsTimeHasPassed() {
		// The first start schedules the rating prompt 14 days ahead and opens nothing.
		GroupRingtone activity = startMain();
		long next = PreferenceManager.getDefaultSharedPreferences(app).getLong("AppRatingNextTimestamp", -1);
		assertTrue(Math.abs(next - System.currentTimeMillis() - 14L * 24 * 60 * 60 * 1000) < 60000);
		assertNull(shadowOf(activity).getNextStartedActivity());

		// A timestamp of 0 means never ask, so no activity starts.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("AppRatingNextTimestamp", 0).commit();
		startMain();
		assertNull(shadowOf(app).getNextStartedActivity());

		// A timestamp just in the past opens AppRating.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("AppRatingNextTimestamp", System.currentTimeMillis() - 1).commit();
		activity = startMain();
		assertEquals(AppRating.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settingsHelpAndAboutOpen() {
		GroupRingtone activity = startMain();
		// Settings and Help are plain activity starts. About is a dialog whose name line carries
		// the version.
		shadowOf(activity).clickMenuItem(IdResources.menu_settings);
		assertEquals(Preferences.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(activity).clickMenuItem(IdResources.menu_help);
		assertEquals(Help.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		shadowOf(activity).clickMenuItem(IdResources.menu_about);
		ShadowAlertDialog about = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("About", about.getTitle());
		assertEquals("Group Ringtone v1.0", ((TextView) about.getView().findViewById(IdResources.about_name)).getText().toString());
	}
}
