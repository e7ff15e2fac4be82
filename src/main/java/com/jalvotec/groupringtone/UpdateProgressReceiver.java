/*
 * Receiver held by the main activity that reacts to two actions from GroupRingtoneService. It
 * stores the dialog in activity.progressDialog so that the close action can dismiss the one the
 * open action showed.
 */
package com.jalvotec.groupringtone;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Opens the progress dialog when the service starts a manual update, and closes it and shows the
 * result when the update ends.
 */
class UpdateProgressReceiver extends BroadcastReceiver {
	final GroupRingtone activity;

	UpdateProgressReceiver(GroupRingtone activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("com.jalvotec.groupringtone.GroupRingtoneService.OPEN_PROGRESS".equals(intent.getAction())) {
			activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(StringResources.updating_contacts_now), true);
		}
		else if ("com.jalvotec.groupringtone.GroupRingtoneService.CLOSE_PROGRESS".equals(intent.getAction())) {
			// A close without an earlier open leaves the field null, which is why the dismiss is
			// guarded.
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}

			String text = intent.getStringExtra("lastUpdateText");
			// A missing or empty result text from the service is shown as the no-change message.
			if (text == null || text.equals("")) {
				text = activity.getString(StringResources.update_notification_none);
			}
			Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
		}
	}
}
