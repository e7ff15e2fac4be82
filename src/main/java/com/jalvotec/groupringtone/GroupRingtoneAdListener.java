/*
 * Ad listener that keeps the main activity it was built for and overrides no AdListener callback.
 */
package com.jalvotec.groupringtone;

import com.google.android.gms.ads.AdListener;

/**
 * The ad listener of the Lite main screen.
 */
class GroupRingtoneAdListener extends AdListener {
	final GroupRingtone activity;

	GroupRingtoneAdListener(GroupRingtone activity) {
		this.activity = activity;
	}
}
