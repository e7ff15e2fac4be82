/*
 * Maps four boolean preference keys to a default value of true.
 */
package com.jalvotec.groupringtone;

import java.util.HashMap;

class DefaultPreferences extends HashMap<String, Boolean> {
	DefaultPreferences() {
		put("contacts_modified", true); 
		put("time_interval", true);
		put("notifications", true);
		put("check_missing_ringtones", true);
	}
}
