/*
 * Binds each row of the rules cursor to two text views. The rule's type and target become a
 * display name, and its ringtone URI becomes a ringtone title.
 */
package com.jalvotec.groupringtone;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/**
 * Shows each ringtone rule: its name (the contact, the group or "all contacts") and its ringtone.
 */
class GroupRingtoneAdapter extends SimpleCursorAdapter {

	GroupRingtoneAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
		super(context, layout, c, from, to);
	}

	/**
	 * The name depends on the type column. DEFAULT uses a fixed string, GROUP reads
	 * contact_or_group_uri as a long group id, and CONTACT passes it on as a string. Any other
	 * type leaves the name empty.
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		final String type = cursor.getString(cursor.getColumnIndex("type"));
		final String contactOrGroupUri = cursor.getString(cursor.getColumnIndex("contact_or_group_uri"));
		String name = "";

		if (type.equals("DEFAULT")) {
			name = context.getString(StringResources.type_default);
		}
		else if (type.equals("GROUP")) {
			name = ContactGroupPicker.getGroupTitle(context, cursor.getLong(cursor.getColumnIndex("contact_or_group_uri")));
			// A null title means the group id no longer resolves to a group, so a fallback string
			// is shown.
			if (name == null) {
				name = context.getString(StringResources.no_contact_group_assigned);
			}
		}
		else if (type.equals("CONTACT")) {
			name = RingtoneDisplayNames.getContactName(context, contactOrGroupUri);
		}

		((TextView) view.findViewById(IdResources.group_ringtone_contact_text)).setText(name);
		((TextView) view.findViewById(IdResources.group_ringtone_ringtone_text)).setText(
				RingtoneDisplayNames.getRingtoneTitle(context, cursor.getString(cursor.getColumnIndex("ringtone_uri"))));
	}
}
