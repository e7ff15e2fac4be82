/*
 * Lists the contact groups that have at least one member and returns the tapped group to the
 * caller as the activity result. The list runs on a managed cursor over the groups summary. When
 * that cursor has no rows, the list is hidden and the empty message is shown. A static helper also
 * looks up a group's title by id for other screens.
 */
package com.jalvotec.groupringtone;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.Groups;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

public class ContactGroupPicker extends BaseListActivity {
	
	private Cursor groupCursor;
	private ContactGroupPickerAdapter groupAdapter;

	/**
	 * Returns null when the query gives no cursor or no row with that id; the id is placed
	 * straight into the selection string, and a non-null cursor is closed after reading.
	 */
	public static String getGroupTitle(Context context, long contact_or_group_id) {
		String contactGroupName = null;
		Cursor cursor = context.getContentResolver().query(Groups.CONTENT_URI, null, Groups._ID + "=" + contact_or_group_id, null, null);
		if(cursor!=null) {
			if(cursor.moveToFirst()) {
				contactGroupName = cursor.getString(cursor.getColumnIndex(Groups.TITLE));
			}
			cursor.close();
		}
		return contactGroupName;
	}
	
	@Override
	protected void onRowClick(android.widget.ListView l, View v, int position, long id) {
		final Intent data = new Intent();
        // The id travels as a decimal string; GroupRingtone reads it with getStringExtra under
        // request code 1003 and keeps it as the group rule's key.
        data.putExtra("ContactGroupId", Long.toString(id));
        setResult(RESULT_OK, data);
        finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.contact_group_picker);

        Toolbar toolbar = (Toolbar) findViewById(IdResources.toolbar);
        setSupportActionBar(toolbar);
		
		// Only groups with a member count above zero, ordered by localized title and then by
		// account name.
		groupCursor = this.getContentResolver().query(Groups.CONTENT_SUMMARY_URI, null, Groups.SUMMARY_COUNT + ">0", null, Groups.TITLE + " COLLATE LOCALIZED ASC, " + Groups.ACCOUNT_NAME);
		startManagingCursor(groupCursor);
		
		String [] from = new String[]{};
	    int [] to = new int[]{};

	    groupAdapter = new ContactGroupPickerAdapter(this, LayoutResources.contact_group_picker_row, groupCursor, from, to);

	    setListAdapter(groupAdapter);

		//show the empty list message if there are no contact groups
	   	((ListView)findViewById(android.R.id.list)).setVisibility( groupCursor.getCount()==0 ? View.GONE : View.VISIBLE);
	   	((TextView)findViewById(android.R.id.empty)).setVisibility(groupCursor.getCount()==0  ? View.VISIBLE : View.GONE);

	}
}
