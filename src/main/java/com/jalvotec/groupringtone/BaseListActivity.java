package com.jalvotec.groupringtone;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Base of the list screens: the layout's android:id/list shows the adapter, and tapping a row
 * calls onRowClick.
 */
public abstract class BaseListActivity extends android.support.v7.app.g {

	protected abstract void onRowClick(ListView l, View v, int position, long id);

	public ListView getListView() {
		return (ListView) findViewById(android.R.id.list);
	}

	protected void setAdapter2(ListAdapter adapter) {
		getListView().setAdapter(adapter);
		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onRowClick((ListView) parent, view, position, id);
			}
		});
	}

	protected void setToolbar(Toolbar toolbar) {
		setActionBar(toolbar);
	}
}
