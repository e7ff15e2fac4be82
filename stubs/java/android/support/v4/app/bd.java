/*
 * Stand-in for the support library's notification builder, which the shrunk build names
 * android.support.v4.app.bd. Hands on to the platform's android.app.Notification.Builder.
 */
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class bd {
	private final Notification.Builder builder;

	public bd(Context context) {
		builder = new Notification.Builder(context);
	}

	/** Small icon. */
	public bd a(int icon) {
		builder.setSmallIcon(icon);
		return this;
	}

	/** Title. */
	public bd a(CharSequence title) {
		builder.setContentTitle(title);
		return this;
	}

	/** Text. */
	public bd b(CharSequence text) {
		builder.setContentText(text);
		return this;
	}

	/** Content intent. */
	public bd a(PendingIntent intent) {
		builder.setContentIntent(intent);
		return this;
	}

	/** Defaults (sound, vibration, lights). */
	public bd b(int defaults) {
		builder.setDefaults(defaults);
		return this;
	}

	/** Auto-cancel. */
	public bd a(boolean autoCancel) {
		builder.setAutoCancel(autoCancel);
		return this;
	}

	/** Builds the notification. */
	public Notification a() {
		return builder.build();
	}
}
