/*
 * Gives list screens a ListView found by the framework id android.R.id.list and routes row taps to
 * the subclass's onRowClick. A subclass must set a content view that holds that id before it calls
 * setListAdapter.
 */
package com.jalvotec.groupringtone;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Base of the list screens: the layout's android:id/list shows the adapter, and tapping a row
 * calls onRowClick.
 */
public abstract class BaseListActivity extends AppCompatActivity {

	protected abstract void onRowClick(ListView l, View v, int position, long id);

	/**
	 * Looks the view up on every call, so it returns null until setContentView has run with a
	 * layout that holds the id.
	 */
	public ListView getListView() {
		return (ListView) findViewById(android.R.id.list);
	}

	protected void setListAdapter(ListAdapter adapter) {
		getListView().setAdapter(adapter);
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onRowClick((ListView) parent, view, position, id);
			}
		});
	}
}
