/*
 * Shows the rate-this-app screen. It fills in the app name and a rating bar restored from the
 * saved preference. Each of the four buttons gets its own click listener, and each listener
 * receives this activity. Those listeners decide when the screen closes, and they write the
 * AppRatingNextTimestamp preference that GroupRingtone reads to decide when the screen appears
 * again.
 */
package com.jalvotec.apprating;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

public class AppRating extends Activity {
	static int rating;

	RatingBar ratingBar;
	static String appName;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners read rating and appName from these static fields and ratingBar from this
        // activity, so they must be set in onCreate before any button can be clicked.
        setContentView(RatingLayoutIds.app_rating);
        
        LinearLayout appRatingHeader = (LinearLayout) findViewById(RatingViewIds.app_rating_header);
        // The header is made visible only below Honeycomb (API 11); on newer versions it keeps
        // whatever visibility the layout gives it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
        	appRatingHeader.setVisibility(View.VISIBLE);
        }

        
        TextView appNameView = (TextView) findViewById(RatingViewIds.app_rating_app_name);
        appName = getString(RatingStringIds.app_name);
        appNameView.setText(appName);
    
		// Defaults to 5 stars until RateNowListener has saved a rating under this key.
		rating = PreferenceManager.getDefaultSharedPreferences(this).getInt("AppRating", 5);		
		
		//Initialize the rating layout
		ratingBar = (RatingBar) findViewById(RatingViewIds.app_rating_ratingbar);
		ratingBar.setRating(rating);		
		
		//Set listeners
		Button rateNowButton = (Button) findViewById(RatingViewIds.app_rating_rate_now);
		rateNowButton.setOnClickListener(new RateNowListener(this));

		Button emailSuggestionsButton = (Button) findViewById(RatingViewIds.app_rating_email_suggestions);
		emailSuggestionsButton.setOnClickListener(new EmailSuggestionsListener(this));		

		Button askLaterButton = (Button) findViewById(RatingViewIds.app_rating_ask_later);
		askLaterButton.setOnClickListener(new AskLaterListener(this));		
		
		Button askNeverButton = (Button) findViewById(RatingViewIds.app_rating_ask_never);
		askNeverButton.setOnClickListener(new AskNeverListener(this));
	}
}
