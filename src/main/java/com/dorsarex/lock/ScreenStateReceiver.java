/*
 * Brings up LockScreenActivity when the screen turns off and again when it turns on; any other
 * action is ignored. FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
 * activity, and FLAG_ACTIVITY_SINGLE_TOP keeps an instance already on top from being started a
 * second time.
 */
package com.dorsarex.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver for the device state (screen on, locking)
 */
public class ScreenStateReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			Intent intent1 = new Intent(context, LockScreenActivity.class);
			intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(intent1);
		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			Intent intent2 = new Intent(context, LockScreenActivity.class);
			intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(intent2);
		}
	}
}
