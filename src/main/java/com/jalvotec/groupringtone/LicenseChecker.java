/*
 * Decides between full and limited by the package-name suffix, and on the first call stores the
 * current time in the default preferences.
 */
package com.jalvotec.groupringtone;

import android.content.Context;
import android.preference.PreferenceManager;

public class LicenseChecker {

  public static boolean isFullVersion ( Context context ) {
    // Zero marks an unset key, so the timestamp is written only once; commit writes it
    // synchronously.
    if(PreferenceManager.getDefaultSharedPreferences(context)
        .getLong("LC-inti", 0) == 0) {
      PreferenceManager.getDefaultSharedPreferences(context).edit()
          .putLong("LC-inti", System.currentTimeMillis()).commit();
    }

    boolean isPurchased = false;
    if ( context != null ) {
      String packageName = context.getPackageName();
      // A package ending in "lite", "trial" or "free" yields false; any other yields true.
      if ( packageName.endsWith("lite")
          || packageName.endsWith("trial")
          || packageName.endsWith("free") ) {
        isPurchased = false;
      } else {
        isPurchased = true;
      }
    } else
      isPurchased = true;

    return isPurchased;
  } // isFullVersion


  public static boolean isLiteVersion ( Context context ) {
    return (! isFullVersion ( context ) );
  } // isLiteVersion



}
