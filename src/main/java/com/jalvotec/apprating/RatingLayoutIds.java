package com.jalvotec.apprating;

/**
 * Collection of ids for the layouts
 */
public final class RatingLayoutIds {

	/**
	 * Fixed layout id loaded by AppRating.setContentView.
	 */
	public static final int app_rating = 2130903064;

}
