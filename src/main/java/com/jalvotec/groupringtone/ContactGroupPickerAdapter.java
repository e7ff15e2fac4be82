/*
 * Cursor adapter for the group picker that fills three text views in each row from a Groups
 * cursor.
 */
package com.jalvotec.groupringtone;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract.Groups;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * Shows each contact group: its title, its account and its member count.
 */
class ContactGroupPickerAdapter extends SimpleCursorAdapter {

	ContactGroupPickerAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
		super(context, layout, c, from, to);
	}

	/**
	 * Replaces SimpleCursorAdapter's from/to binding entirely, so the cursor must carry TITLE,
	 * ACCOUNT_NAME and SUMMARY_COUNT. Column indexes are looked up by name on each bind.
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		((TextView) view.findViewById(IdResources.contact_group_picker_contact_group_name)).setText(cursor.getString(cursor.getColumnIndex(Groups.TITLE)));
		((TextView) view.findViewById(IdResources.contact_group_picker_contact_group_info)).setText(cursor.getString(cursor.getColumnIndex(Groups.ACCOUNT_NAME)));
		((TextView) view.findViewById(IdResources.contact_group_picker_contact_count)).setText(cursor.getString(cursor.getColumnIndex(Groups.SUMMARY_COUNT)));
	}
}
