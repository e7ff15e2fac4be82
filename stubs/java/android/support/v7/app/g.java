/*
 * Stand-in for the support library's activity base class, which the shrunk build names
 * android.support.v7.app.g. No package holds that name; a plain Activity does what the app asks.
 */
package android.support.v7.app;

import android.app.Activity;

public class g extends Activity {
}
