package com.jalvotec.groupringtone;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;

import java.util.Calendar;

public class GroupRingtoneService extends Service {
	
	/**
	 * Static reference to the running service, set in onCreate.
	 */
	static Context context;
	
	ContactsObserver contactsObserver;
	
	/**
	 * updating guards against starting a second update task; updatingManually records whether the
	 * current one was started by the user.
	 */
	static boolean updatingManually = false;
	static boolean updating = false;
	
	static String lastUpdateText;

	@Override
	public IBinder onBind(final Intent intent) {
		return null;
	}
	
	/**
	 * Register a content observer to test for contact added or removed
	 * If the contacts observer has already been registered, it must be unregistered first
	 */
	private void registerContactsObserver(){ 
		
		// Unregistering first keeps repeated start commands from leaving several observers
		// registered.
		if(contactsObserver!=null){
			getContentResolver().unregisterContentObserver(contactsObserver);
		}
		
		contactsObserver = new ContactsObserver(this, new Handler());
		// true also reports changes to URIs below Contacts.CONTENT_URI.
		getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactsObserver);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		GroupRingtoneService.context = GroupRingtoneService.this;
	}
	
	@Override
	public void onDestroy() {
		if (contactsObserver != null) {
			getContentResolver().unregisterContentObserver(contactsObserver);
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(final Intent intent, final int flags, final int startId) {
		
	    // A null intent comes from the system restarting this START_STICKY service, so the
	    // observer and alarm are set up again.
	    if(intent==null || // service was started automatically
	    	  (intent.getBooleanExtra("DeviceRebooted", false) ||   //device was just rebooted
	    	  intent.getBooleanExtra("ApplicationStarted", false)|| //the application was just started
	    	  intent.getBooleanExtra("UpdateService", false))			//the service registration was requested again
	      ) {  
	    	

	    	//register the content observer
	    	registerContactsObserver();
	    	
	    	//schedule the update alarm
	    	scheduleUpdateAlarm();
	    	
	    }
	    else {
	    	if(intent.getBooleanExtra("UpdateContactsManually", false)) { //the user manually started an update
	    		// Requests that arrive while an update runs are dropped, not queued.
	    		if(updating==false) {
		    		updatingManually=true;
					new UpdateContactsTask(GroupRingtoneService.this).execute();
	    		}
	    	}

	    	else if(intent.getBooleanExtra("UpdateContactsAlarm", false)) { //scheduled alarm started the update
	    		if(updating==false) {
	    			updatingManually=false;
	    			new UpdateContactsTask(GroupRingtoneService.this).execute();
	    		}
	    	}
	    	else if(intent.getBooleanExtra("TimeIntervalModified", false)) { //the time interval for the alarm has changed
	    		scheduleUpdateAlarm();
	    	}
	    }

		return START_STICKY;
	}
	
	/**
	 * Schedule a repeating alarm to update the contacts after a specified number of minutes
	 */
	private void scheduleUpdateAlarm(){
		final Calendar currentTime = Calendar.getInstance();		
		
		final int SECONDS_PER_MINUTE = 60;
		final int MILLIS_PER_SECOND = 1000;
		
		//get the time interval from the preferences
		final int interval = Integer.valueOf( PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getString("time_interval", this.getString(StringResources.time_interval_value_never)));
		final AlarmManager alarmManager = (AlarmManager)this.getSystemService(Context.ALARM_SERVICE);

		final Intent intent = new Intent(this, GroupRingtoneService.class);			
		intent.putExtra("UpdateContactsAlarm", true);

		// Same component, extras and request code 0 each time, so this PendingIntent matches the
		// one scheduled before and cancel removes the old alarm.
		final PendingIntent pendingAlarmIntent = PendingIntent.getService(this.getApplicationContext(), 0, intent, 0);

		alarmManager.cancel(pendingAlarmIntent);
		
		// An interval of 0 or less leaves no alarm scheduled.
		if(interval>0) {
			// For example, 60 minutes gives 60*60*1000 = 3,600,000 ms. The product is int, so
			// intervals above 35,791 minutes overflow. The system may batch inexact alarms.
			alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, currentTime.getTimeInMillis() + (interval * SECONDS_PER_MINUTE * MILLIS_PER_SECOND), interval * SECONDS_PER_MINUTE * MILLIS_PER_SECOND, pendingAlarmIntent);
		}
	}
}
