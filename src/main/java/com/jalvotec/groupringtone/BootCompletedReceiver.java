/*
 * On the boot broadcast, starts GroupRingtoneService with the DeviceRebooted flag set, so the
 * service can tell a restart after a reboot from its other starts.
 */
package com.jalvotec.groupringtone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * After a reboot, starts the service so that it sets up the contacts observer and the update
 * alarm again.
 */
public class BootCompletedReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		final Intent service = new Intent(context, GroupRingtoneService.class);
		service.putExtra("DeviceRebooted", true);
		context.startService(service);
	}
}
