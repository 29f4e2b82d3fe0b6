/*
 * Starts ScreenLockService when this receiver gets a broadcast, but only if the "isActivate" flag
 * in the "lock_prefs" store is true, the same flag SettingActivity sets and clears.
 */
package com.dorsarex.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BootCompleteReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		SharedPreferences prefs = context.getSharedPreferences("lock_prefs",
				Context.MODE_PRIVATE);
		if (prefs.getBoolean("isActivate", false))
			context.startService(new Intent(context, ScreenLockService.class));

	}

}
