/*
 * Robolectric tests of the rating screen: the initial star value, what each star count does on
 * rate now, the suggestions mail, and the ask later and ask never timestamps. Every test reads the
 * test application's default shared preferences, where AppRating keeps the keys AppRating and
 * AppRatingNextTimestamp.
 */
package com.jalvotec.apprating;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppRatingTest {
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	private AppRating open() {
		return Robolectric.buildActivity(AppRating.class).setup().get();
	}

	/**
	 * Rates with the given stars and checks what every rate now click has in common. The stars are
	 * saved and the next prompt time becomes 0, which stops further prompts.
	 */
	private AppRating rateNow(int stars) {
		AppRating rating = open();
		((RatingBar) rating.findViewById(RatingViewIds.app_rating_ratingbar)).setRating(stars);
		rating.findViewById(RatingViewIds.app_rating_rate_now).performClick();
		assertEquals(stars, prefs.getInt("AppRating", -1));
		assertEquals(0, prefs.getLong("AppRatingNextTimestamp", -1));
		return rating;
	}

	@Test
	public void showsTheAppNameAndTheSavedRatingOrFive() {
		AppRating rating = open();
		assertEquals("Group Ringtone", ((TextView) rating.findViewById(RatingViewIds.app_rating_app_name)).getText().toString());
		assertEquals(5, ((RatingBar) rating.findViewById(RatingViewIds.app_rating_ratingbar)).getRating(), 0);

		prefs.edit().putInt("AppRating", 3).commit();
		assertEquals(3, ((RatingBar) open().findViewById(RatingViewIds.app_rating_ratingbar)).getRating(), 0);
	}

	@Test
	public void fourOrFiveStarsOpenTheStorePage() {
		AppRating rating = rateNow(4);
		Intent store = shadowOf(rating).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.jalvotec.groupringtone", store.getDataString());
		assertEquals("Please rate the app on the store page", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void oneToThreeStarsThankAndCloseAndNoStarsStay() {
		AppRating rating = rateNow(2);
		assertEquals("Thank you for your rating", ShadowToast.getTextOfLatestToast());
		assertTrue(rating.isFinishing());
		assertNull(shadowOf(rating).getNextStartedActivity());

		rating = rateNow(0);
		assertFalse(rating.isFinishing());
	}

	@Test
	public void emailSuggestionsSendsToTheRecipientWithTheAppName() throws Exception {
		AppRating rating = open();
		// With activity checking on and no mail app registered, the click must start nothing and
		// leave the screen open.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		rating.findViewById(RatingViewIds.app_rating_email_suggestions).performClick();
		assertNull(shadowOf(rating).getNextStartedActivity());
		assertFalse(rating.isFinishing());

		// Registers one activity that takes plain-text send intents in the default category, so
		// the second click resolves and records the mail intent.
		IntentFilter mail = new IntentFilter(Intent.ACTION_SEND, "text/plain");
		mail.addCategory(Intent.CATEGORY_DEFAULT);
		ComponentName sender = new ComponentName("mail.app", "mail.app.Send");
		shadowOf(rating.getPackageManager()).addActivityIfNotPresent(sender);
		shadowOf(rating.getPackageManager()).addIntentFilterForActivity(sender, mail);
		rating.findViewById(RatingViewIds.app_rating_email_suggestions).performClick();
		Intent email = shadowOf(rating).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertArrayEquals(new String[] { "suggestions@example.com" }, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Suggestions for Group Ringtone", email.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void askLaterWaitsFourteenDaysAndAskNeverStopsAsking() {
		AppRating rating = open();
		rating.findViewById(RatingViewIds.app_rating_ask_later).performClick();
		long wait = prefs.getLong("AppRatingNextTimestamp", -1) - System.currentTimeMillis();
		assertTrue(Math.abs(wait - 14L * 24 * 60 * 60 * 1000) < 60000);
		assertTrue(rating.isFinishing());

		rating = open();
		rating.findViewById(RatingViewIds.app_rating_ask_never).performClick();
		assertEquals(0, prefs.getLong("AppRatingNextTimestamp", -1));
		assertTrue(rating.isFinishing());
	}
}
