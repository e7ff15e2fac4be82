/*
 * Starts a background contact-ringtone update whenever the observed content changes, but only if
 * the "contacts_modified" preference is on and no update is already running.
 */
package com.jalvotec.groupringtone;

import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.os.Handler;
import android.preference.PreferenceManager;

public class ContactsObserver extends ContentObserver {
	final GroupRingtoneService service;

	public ContactsObserver(GroupRingtoneService service, Handler handler) {
		super(handler);
		this.service = service;
	}

	@Override
	public boolean deliverSelfNotifications() {
		return true;
	}
	
	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service.getApplicationContext());
		if (prefs.getBoolean("contacts_modified", false)) {
			// UpdateContactsTask sets this shared static flag while it runs, so a change seen
			// mid-update starts no second task; clearing updatingManually marks the new run as
			// automatic.
			if (!GroupRingtoneService.updating) {
				GroupRingtoneService.updatingManually = false;
				new UpdateContactsTask(service).execute();	
			}
		}
	}
}
