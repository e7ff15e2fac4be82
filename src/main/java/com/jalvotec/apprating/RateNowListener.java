/*
 * Handles the rate-now button: it reads the bar, saves the whole-star rating, turns off future
 * prompts, then picks a path by score. Four or more stars opens the store page, one to three stars
 * shows a thanks toast and closes, and zero stars only saves.
 */
package com.jalvotec.apprating;

import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

class RateNowListener implements android.view.View.OnClickListener{
	final AppRating activity;
	
	RateNowListener(AppRating activity){
		this.activity = activity;
		
	}
	@Override
	public void onClick(View v) {
		// The cast drops half stars, so 3.5 becomes 3 and takes the thanks path instead of the
		// store.
		AppRating.rating = (int) activity.ratingBar.getRating();

			//save the current rating
			PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putInt("AppRating", AppRating.rating).commit();
	
			//don't ask again
			PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putLong("AppRatingNextTimestamp", 0).commit();
			
			// If the store page opens, this screen stays open behind it; any exception from
			// startActivity falls back to the thanks toast and closes.
			if(AppRating.rating >= 4){
				try{
					//Try to rate on Android Market
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
					Toast.makeText(activity.getApplicationContext(), activity.getString(RatingStringIds.app_rating_rate_now), Toast.LENGTH_LONG).show();
				}
				catch(Exception e){
					//If there is no Android Market app
					Toast.makeText(activity.getApplicationContext(), activity.getString(RatingStringIds.app_rating_rated), Toast.LENGTH_LONG).show();
					//Exit the rating activity
					activity.finish();
				}
			}
			else if(AppRating.rating > 0){
				Toast.makeText(activity.getApplicationContext(), activity.getString(RatingStringIds.app_rating_rated), Toast.LENGTH_LONG).show();
				//Exit the rating activity
				activity.finish();
			}
	}
}
