/*
 * Recomputes every contact's ringtone from the stored rules off the main thread and writes back
 * only the ringtones that differ. doInBackground loads all contacts into three maps keyed by
 * lookup URI: name, current ringtone and computed ringtone. It then applies the rules in
 * sort_order, so each later rule overwrites earlier assignments, and finally compares computed
 * against current. State passes through static fields of GroupRingtoneService. updating guards
 * against overlapping runs. updatingManually chooses progress broadcasts instead of a notification
 * and lets non-full builds write changes. lastUpdateText carries the summary into onPostExecute.
 */
package com.jalvotec.groupringtone;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

class UpdateContactsTask extends AsyncTask<Void, Void, Void> {
	final GroupRingtoneService service;

	UpdateContactsTask(GroupRingtoneService service) {
		this.service = service;
	}

	@Override
	protected void onPreExecute() {
		Log.i("GroupRingtone", "starting update");

		// Manual runs ask a receiver to show progress; onPostExecute sends the matching
		// CLOSE_PROGRESS broadcast.
		if (GroupRingtoneService.updatingManually) {
		    Intent intent = new Intent("com.jalvotec.groupringtone.GroupRingtoneService.OPEN_PROGRESS");
		    service.sendBroadcast(intent);
		}
	}
	
	@SuppressLint("Wakelock")
	@Override
    protected Void doInBackground(Void... args) {
    	GroupRingtoneService.updating = true;
 
    	Log.i("GroupRingtone", "acquiring partial wake lock");
    	
    	PowerManager powerManager = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
    	// A partial wake lock keeps the CPU running through the contact scan and writes, even
    	// though the screen may turn off.
    	PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "UpdateContacts");
    	wakeLock.acquire();
    	
    	// All three maps are filled together below with the same keys, so newRingtones.get never
    	// returns null for a key of storedRingtones.
    	Map<String, String> contactNames = new HashMap<String, String>();
    	Map<String, String> storedRingtones = new HashMap<String, String>();
    	Map<String, String> newRingtones = new HashMap<String, String>();

		Log.i("GroupRingtone", "getting list of currently stored ringtones");

		Cursor contacts = service.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
    	
    	if (contacts != null) {
    		
    		// Populate list of names and ringtones
    		
    		 if (contacts.moveToFirst()) {
    		   do {
        	        long contactId = contacts.getLong(contacts.getColumnIndex(ContactsContract.Contacts._ID));
        			String lookupKey = contacts.getString(contacts.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
        			// A lookup URI built from _ID and LOOKUP_KEY is the key format for every map
        			// here; rule targets are brought into the same form before they are stored.
        			Uri uri = ContactsContract.Contacts.getLookupUri(contactId, lookupKey);
        			String contactUri = uri.toString();
        			
        			String name = contacts.getString(contacts.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
        	    	String ringtoneUri = contacts.getString(contacts.getColumnIndex(ContactsContract.Contacts.CUSTOM_RINGTONE));
        	    	// A contact without a custom ringtone is recorded with the system default
        	    	// ringtone URI, so a rule that assigns that same URI counts as no change.
        	    	if (ringtoneUri == null)
        	    		ringtoneUri = android.provider.Settings.System.DEFAULT_RINGTONE_URI.toString();

        	    	contactNames.put(contactUri, name);
        	    	storedRingtones.put(contactUri, ringtoneUri);
        	    	newRingtones.put(contactUri, ringtoneUri);
    		    } 
    		    while (contacts.moveToNext());
    		}      		
    		 
    		contacts.close();
    	}
    	
        // Process rules

		Log.i("GroupRingtone", "processing defined ringtone rules");
		
    	RingtoneRuleStore store = new RingtoneRuleStore(service.getApplicationContext());
    	store.open();
    	long groupRuleCount = 0;

    	Cursor rules = store.queryAllRules();
    	if (rules != null) {
    	    if (rules.moveToFirst()) {
    	        do {
            		String type = rules.getString(rules.getColumnIndex("type"));    			
            		String contactOrGroupUri = rules.getString(rules.getColumnIndex("contact_or_group_uri"));
            		String ringtoneUri = rules.getString(rules.getColumnIndex("ringtone_uri"));

            		Log.i("GroupRingtone", type + " : " + contactOrGroupUri + " : " + ringtoneUri);
            		
            		// With check_missing_ringtones on (default true here), a ringtone whose title
            		// resolves to the ringtone_missing string is blanked, so the check below skips
            		// the rule.
            		if (PreferenceManager.getDefaultSharedPreferences(service.getApplicationContext()).getBoolean("check_missing_ringtones", true)) {
            			String ringtone = RingtoneDisplayNames.getRingtoneTitle(GroupRingtoneService.context, ringtoneUri);
	            		if (ringtone.equals(service.getApplicationContext().getString(R.string.ringtone_missing))) {
	                		Log.i("GroupRingtone", "cannot resolve ringtone name");
	            			
	                		ringtoneUri = "";
	            		}
            		}
            		
            		// Rules with an empty ringtone change nothing; this includes the seeded
            		// DEFAULT row.
            		if (!ringtoneUri.equals("")) {
	            		if (type.equals("DEFAULT")) {

	                		// Process default rule
	            			
	                		Log.i("GroupRingtone", "assigning default ringtone to all contacts");
	            			
	                		// Every contact is reset to the default rule's ringtone, and later
	                		// group and contact rules then override single entries. Replacing the
	                		// values of existing keys is not a structural change, so writing to
	                		// the map while iterating its entries is allowed.
	                		for (Map.Entry<String, String> entry : newRingtones.entrySet())
	                			newRingtones.put(entry.getKey(), ringtoneUri);
	            		}
	            		else if (type.equals("GROUP")) {
	            			groupRuleCount++;
	            			
	            			// Lite builds apply only the first two group rules that have a usable
	            			// ringtone, in sort order. The third such rule reaches a
	            			// groupRuleCount of 3 and is skipped.
	            			if (!LicenseChecker.isLiteVersion(GroupRingtoneService.context) || groupRuleCount<=2) {
	            			
		            			if (!contactOrGroupUri.equals("")) {
		
			                		// Process group rule
		            				
		                    		Log.i("GroupRingtone", "assigning ringtone to group");
		
		        					// Matches group-membership data rows whose data1 equals the
		        					// stored group value, giving one row per member contact.
		        					String selection ="data1=" + contactOrGroupUri + " AND mimetype='vnd.android.cursor.item/group_membership'";
		
									Cursor members = service.getContentResolver().query(ContactsContract.Data.CONTENT_URI, null, selection, null, null);
		
									if (members != null) {
									    if (members.moveToFirst()) {
									        do {
						        	        // This URI pairs a data-row _ID with the contact's
						        	        // lookup key. Querying it and rebuilding from the
						        	        // returned contact's own _ID and LOOKUP_KEY produces
						        	        // the exact key string used in the maps.
						        	        long contactId = members.getLong(members.getColumnIndex(ContactsContract.Data._ID));
						        			String lookupKey = members.getString(members.getColumnIndex(ContactsContract.Data.LOOKUP_KEY));
						        			
						        			Uri uri = ContactsContract.Contacts.getLookupUri(contactId, lookupKey);
						        			String lookupUri = uri.toString();
						        				    	
						        			Cursor contact = service.getContentResolver().query(Uri.parse(lookupUri), null, null, null, null);									        
						
						        			if (contact != null) {
						        			    if (contact.moveToFirst()) {
						        	        		contactId = contact.getLong(contact.getColumnIndex(ContactsContract.Contacts._ID));
						        	        		lookupKey = contact.getString(contact.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
	
						        	        		uri = ContactsContract.Contacts.getLookupUri(contactId, lookupKey);
						        	    			lookupUri = uri.toString();
						
						        	        		// A member missing from the first contact scan gets
						        	        		// a new entry here, but the write-back loop iterates
						        	        		// storedRingtones only, so that entry is never
						        	        		// written.
						        	        		newRingtones.put(lookupUri, ringtoneUri);
						        			    }						        			
						        			    
						        			    contact.close();
						        			}
									        } while (members.moveToNext());
									    }
										members.close();
									}
		            			}
	            			}
	            		}
	            		else if (type.equals("CONTACT")) {
	            			
	            			if (!contactOrGroupUri.equals("")) {
	
		                		// Process contact rule
	            				
		                		Log.i("GroupRingtone", "assigning ringtone to contact");
		                		
								// The stored URI is queried, and the key is rebuilt from the
								// current _ID and LOOKUP_KEY, so it matches the map keys. If the
								// URI no longer resolves to a contact, the rule is ignored.
								Cursor contact = service.getContentResolver().query(Uri.parse(contactOrGroupUri), null, null, null, null);									        
				
	        					if (contact!=null) {
	        					    if (contact.moveToFirst()) {
			        	    			 long contactId = contact.getLong(contact.getColumnIndex(ContactsContract.Contacts._ID));
			        	    			 String lookupKey = contact.getString(contact.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));

			        	    			 Uri uri = ContactsContract.Contacts.getLookupUri(contactId, lookupKey);
			        	    			 String lookupUri = uri.toString();

			        	    			 newRingtones.put(lookupUri, ringtoneUri);
			        				}
	        					    
	        					    contact.close();
	        					}
	            			}
	            		}
            		}
    	        } while (rules.moveToNext());
    	    }

    	    rules.close();
    	}
    	
    	store.close();
    	
		Log.i("GroupRingtone", "storing changed ringtones to contact database");

		int changeCount = 0;
		// Reset before counting, so a run with no changes leaves the text empty and onPostExecute
		// shows nothing.
		GroupRingtoneService.lastUpdateText = "";

    	for (Map.Entry<String, String> entry : storedRingtones.entrySet()) {
			String lookupUri = entry.getKey();
			// Only contacts whose computed ringtone differs from the current one are counted or
			// written.
			String ringtone = newRingtones.get(lookupUri);

			// Update contact changed ringtones

			if (!ringtone.equals(storedRingtones.get(lookupUri))) {
				
				// Automatic runs in a non-full build still count and report changes but never
				// write them; their text uses the lite strings.
				if (LicenseChecker.isFullVersion(GroupRingtoneService.context) || GroupRingtoneService.updatingManually) {
					ContentValues values = new ContentValues();
					values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, newRingtones.get(lookupUri));
					service.getContentResolver().update(Uri.parse(lookupUri), values, null, null);
				}
				
				changeCount++;
				
				// A single change gets a message naming the contact and the ringtone title. With
				// more changes, the block below replaces it with a count: three changes give "3"
				// followed by the update_notification_count string.
				if (changeCount==1) {					
					if (LicenseChecker.isFullVersion(GroupRingtoneService.context) || GroupRingtoneService.updatingManually)
						GroupRingtoneService.lastUpdateText = service.getApplicationContext().getString(R.string.update_notification_1) + contactNames.get(lookupUri) + service.getApplicationContext().getString(R.string.update_notification_2) + RingtoneDisplayNames.getRingtoneTitle(service.getApplicationContext(), newRingtones.get(lookupUri));
					else
						GroupRingtoneService.lastUpdateText = service.getApplicationContext().getString(R.string.update_notification_1) + contactNames.get(lookupUri) + service.getApplicationContext().getString(R.string.update_notification_2_lite) + RingtoneDisplayNames.getRingtoneTitle(service.getApplicationContext(), newRingtones.get(lookupUri));					
				}
			}
		}
    	
    	if (changeCount>1) {
			if (LicenseChecker.isFullVersion(GroupRingtoneService.context) || GroupRingtoneService.updatingManually)
				GroupRingtoneService.lastUpdateText = Integer.toString(changeCount) + service.getApplicationContext().getString(R.string.update_notification_count);
			else
				GroupRingtoneService.lastUpdateText = Integer.toString(changeCount) + service.getApplicationContext().getString(R.string.update_notification_count_lite);
    	}
    	
    	Log.i("GroupRingtone", "releasing wake lock");
    	
    	// Releasing the lock and then clearing updating lets ContactsObserver start the next run.
    	wakeLock.release();
    	
    	GroupRingtoneService.updating = false;
    	
    	return null;		
	} 
	
	/**
	 * Runs on the main thread after doInBackground, so lastUpdateText already holds this run's
	 * summary.
	 */
	@Override
	protected void onPostExecute(Void arg) {
		Log.i("GroupRingtone", "update finished");

		// Close progress bar
		
		if (GroupRingtoneService.updatingManually) {
		    Intent intent = new Intent("com.jalvotec.groupringtone.GroupRingtoneService.CLOSE_PROGRESS");
		    // The summary travels with the close request, since manual runs show no notification.
		    intent.putExtra("lastUpdateText", GroupRingtoneService.lastUpdateText);
		    service.sendBroadcast(intent);
		}
		
		// Display notification

		if (!GroupRingtoneService.updatingManually) {
			if (!GroupRingtoneService.lastUpdateText.equals("")) {
				Log.i("GroupRingtone", "last update info: " + GroupRingtoneService.lastUpdateText);
				
				// Comparing against the last notified text suppresses a repeat of the same
				// notification. The text is saved only when a notification is actually shown.
				String previousUpdateText = PreferenceManager.getDefaultSharedPreferences(service.getApplicationContext()).getString("prev_update_text", "");
				
				if (!GroupRingtoneService.lastUpdateText.equals(previousUpdateText)) {
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(service.getApplicationContext());
					
			    	// Notifications default to off when this key has never been stored.
			    	if (prefs.getBoolean("notifications", false)) {
						PendingIntent pendingIntent = PendingIntent.getActivity(GroupRingtoneService.context, 0, new Intent(GroupRingtoneService.context, GroupRingtone.class), 0);

						NotificationCompat.Builder notificationBuilder =
								new NotificationCompat.Builder(GroupRingtoneService.context)
									.setSmallIcon(R.drawable.ic_notification)
									.setContentTitle(service.getString(R.string.app_name))
										.setContentText(GroupRingtoneService.lastUpdateText)
											.setContentIntent(pendingIntent)
												.setDefaults(Notification.DEFAULT_ALL)
													.setAutoCancel(true);

						NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
						// Because the id is always 1, each new notification replaces the previous
						// one.
						notificationManager.notify(1, notificationBuilder.build());

						// commit writes synchronously, so the saved text is already stored when
						// this method returns.
						PreferenceManager.getDefaultSharedPreferences(service.getApplicationContext()).edit().putString("prev_update_text", GroupRingtoneService.lastUpdateText).commit();
			    	}
				}
			}   		
		}
	}
}
