/*
 * Postpones the rating prompt: a click stores now plus 14 days (24*60*60*1000*14 = 1,209,600,000
 * ms, within int range) as the next prompt time and closes the screen.
 */
package com.jalvotec.apprating;

import android.preference.PreferenceManager;
import android.view.View;

class AskLaterListener implements android.view.View.OnClickListener{
	final AppRating activity;
	
	AskLaterListener(AppRating activity){
		this.activity = activity;
		
	}
	@Override
	public void onClick(View v) {
		PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putLong("AppRatingNextTimestamp", System.currentTimeMillis() + 24 * 60 * 60 * 1000 * 14).commit();
		activity.finish();		
	}
}
