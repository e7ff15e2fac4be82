/*
 * Builds a plain-text ACTION_SEND intent with the suggestions address as its only recipient and
 * starts it. The rating screen stays open whether or not an app handles it.
 */
package com.jalvotec.apprating;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

class EmailSuggestionsListener implements android.view.View.OnClickListener{
	final AppRating activity;
	
	EmailSuggestionsListener(AppRating activity){
		this.activity = activity;
		
	}
	@Override
	public void onClick(View v) {
    	final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
    	emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{activity.getString(RatingStringIds.app_rating_send_email_recipient)});
    	// The subject is the configured prefix, a space, then the app name that AppRating.onCreate
    	// put in the static field.
    	emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, activity.getString(RatingStringIds.app_rating_send_email_subject) + " " + AppRating.appName);
    	emailIntent.setType("text/plain");
    	try{
    		activity.startActivity(emailIntent);
    	}
    	catch(ActivityNotFoundException e){
    		//No app can send it: the rating screen stays open
    	}
	}
}
