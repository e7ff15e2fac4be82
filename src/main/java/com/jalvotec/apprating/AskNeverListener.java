/*
 * Turns the rating prompt off: a click stores 0 as the next prompt time, which
 * GroupRingtone.onResume treats as never ask, then closes.
 */
package com.jalvotec.apprating;

import android.preference.PreferenceManager;
import android.view.View;

class AskNeverListener implements android.view.View.OnClickListener{
	final AppRating activity;
	
	AskNeverListener(AppRating activity){
		this.activity = activity;
		
	}
	@Override
	public void onClick(View v) {
		PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putLong("AppRatingNextTimestamp", 0).commit();
		activity.finish();
	}
}
