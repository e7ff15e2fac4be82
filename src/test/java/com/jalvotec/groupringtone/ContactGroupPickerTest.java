/*
 * Tests that the group picker lists only groups that have members, sorted by title and then by
 * account, and returns the tapped group's id.
 */
package com.jalvotec.groupringtone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class ContactGroupPickerTest extends HostedTestCase {

	@Test
	public void listsGroupsWithMembersByTitleThenAccountAndReturnsTheTappedOne() {
		long alice = contacts.addContact("Alice"), bob = contacts.addContact("Bob");
		long work = contacts.addGroup("Work", "me@example.com");
		long friendsB = contacts.addGroup("Friends", "b@example.com");
		// Two groups share the title Friends, so only the account decides their order. The Empty
		// group has no members and must not appear.
		long friendsA = contacts.addGroup("Friends", "a@example.com");
		contacts.addGroup("Empty", "me@example.com");
		contacts.addMember(alice, work);
		contacts.addMember(bob, work);
		contacts.addMember(alice, friendsB);
		contacts.addMember(bob, friendsA);

		ContactGroupPicker picker = Robolectric.buildActivity(ContactGroupPicker.class).setup().get();
		ListView list = picker.getListView();
		assertEquals("Select contact group", picker.getSupportActionBar().getTitle());
		// Each row reads title, account and member count; Work has two members and each Friends
		// group has one.
		assertEquals(Arrays.asList("Friends | a@example.com | 1", "Friends | b@example.com | 1", "Work | me@example.com | 2"), rows(list));
		assertEquals(View.GONE, picker.findViewById(android.R.id.empty).getVisibility());

		// Row 1 is the Friends group of account b, and its id comes back as a decimal string in
		// ContactGroupId.
		list.performItemClick(null, 1, list.getAdapter().getItemId(1));
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(Long.toString(friendsB), shadowOf(picker).getResultIntent().getStringExtra("ContactGroupId"));
	}

	@Test
	public void showsTheEmptyTextWhenNoGroupHasMembers() {
		contacts.addGroup("Empty", "me@example.com");
		ContactGroupPicker picker = Robolectric.buildActivity(ContactGroupPicker.class).setup().get();
		assertEquals(View.VISIBLE, picker.findViewById(android.R.id.empty).getVisibility());
		assertEquals(View.GONE, picker.getListView().getVisibility());
	}
}
