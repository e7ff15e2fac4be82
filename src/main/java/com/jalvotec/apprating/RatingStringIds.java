/*
 * Integer string resource ids that the rating screen and its listeners pass to getString.
 */
package com.jalvotec.apprating;

/**
 * Collection of ids for the strings
 */
public final class RatingStringIds {
	
	public static final int app_rating_title = 2131099648;
	public static final int app_name = 2131099649;
	public static final int app_name_lite = 2131099650;
	public static final int app_rating_intro = 2131099651;
	public static final int app_rating_suggestions = 2131099652;
	
	public static final int app_rating_button_rate_now = 2131099653;
	public static final int app_rating_button_send_email = 2131099654;
	public static final int app_rating_button_ask_again = 2131099655;
	public static final int app_rating_button_ask_never = 2131099656;
	
	
	/**
	 * These are toast texts for the rate-now handler: the first follows opening the store page,
	 * and the second is used on the thanks and fallback paths.
	 */
	public static final int app_rating_rate_now = 2131099657;
	public static final int app_rating_rated = 2131099658;
	public static final int app_rating_send_email_recipient = 2131099659;
	public static final int app_rating_send_email_subject = 2131099660;
}
