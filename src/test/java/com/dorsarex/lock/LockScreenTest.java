package com.dorsarex.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CallLog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradador.door.passcode.screen.locker.R;

/**
 * The lock side: the service, boot, unlocking and the lock screen's widgets.
 */
public class LockScreenTest extends AppTest {

	@Test
	public void screenOffAndOnBringUpTheLockScreenWhileTheServiceRuns() {
		prefs.edit().putBoolean("isActivate", true).commit();
		launch();
		ServiceController<ScreenLockService> service = Robolectric.buildService(
				ScreenLockService.class, shadowOf(app).getNextStartedService()).create()
				.startCommand(0, 1);

		for (String action : new String[] { Intent.ACTION_SCREEN_OFF, Intent.ACTION_SCREEN_ON }) {
			broadcast(action);
			Intent started = shadowOf(app).getNextStartedActivity();
			assertEquals(LockScreenActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP,
					started.getFlags());
		}
		service.destroy();
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void bootRestartsTheServiceOnlyWhenTheLockIsOn() {
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		assertNull(shadowOf(app).getNextStartedService());

		prefs.edit().putBoolean("isActivate", true).commit();
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		assertEquals(ScreenLockService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void onlyTheSavedCodeAndTheHandleOpenTheDoor() {
		prefs.edit().putInt("firstSeekBar", 10).putInt("secondSeekBar", 20)
				.putInt("thirldSeekBar", 30).putInt("fourSeekBar", 40).commit();
		LockScreenActivity lock = open(LockScreenActivity.class, null);
		View handle = lock.findViewById(R.id.openscreenLock);
		MotionEvent touch = MotionEvent.obtain(0, SystemClock.uptimeMillis(),
				MotionEvent.ACTION_DOWN, 0, 0, 0);

		setBars(lock, 10, 20, 30, 41);
		handle.dispatchTouchEvent(touch);
		assertEquals("Wrong Passcode", ShadowToast.getTextOfLatestToast());
		lock.onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(lock.isFinishing());

		setBars(lock, 10, 20, 30, 40);
		handle.dispatchTouchEvent(touch);
		assertEquals(View.GONE, lock.findViewById(R.id.mylock).getVisibility());
		assertFalse(lock.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(lock.isFinishing());
	}

	/** A provider's answer with a number of rows, keeping the selection it was asked with. */
	static class Rows extends BaseCursor {
		final int count;
		String[] selectionArgs;

		Rows(int count) {
			this.count = count;
		}

		@Override
		public void setQuery(Uri uri, String[] projection, String selection, String[] args,
				String sortOrder) {
			selectionArgs = args;
		}

		@Override
		public int getCount() {
			return count;
		}

		@Override
		public void close() {
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void missedCallsAndUnreadMessagesAreCountedOnTheirIcons() {
		Rows calls = new Rows(2), messages = new Rows(0);
		shadowOf(app.getContentResolver()).setCursor(CallLog.Calls.CONTENT_URI, calls);
		shadowOf(app.getContentResolver()).setCursor(Uri.parse("content://sms/inbox"), messages);
		LockScreenActivity lock = open(LockScreenActivity.class, null);

		assertEquals(String.valueOf(CallLog.Calls.MISSED_TYPE), calls.selectionArgs[0]);
		assertEquals("0", messages.selectionArgs[0]);
		ImageView phone = (ImageView) lock.findViewById(R.id.ivPhone);
		Bitmap icon = ((BitmapDrawable) phone.getDrawable()).getBitmap();
		int textPixels = 0;
		for (int x = 0; x < icon.getWidth(); x++)
			for (int y = 0; y < icon.getHeight(); y++)
				if (icon.getPixel(x, y) == Color.BLACK)
					textPixels++;
		assertTrue(textPixels > 0);
		assertEquals(android.R.drawable.sym_action_email, drawable(lock, R.id.ivMesg));
	}

	@Test
	public void theBatteryWidgetFollowsTheChargerAndLevelAndDestroyReleasesTheSounds() {
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 57).putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
		ActivityController<LockScreenActivity> controller = Robolectric
				.buildActivity(LockScreenActivity.class).setup();
		ViewGroup battery = (ViewGroup) controller.get().findViewById(R.id.batteryLayout);
		assertEquals(57, ((ImageView) battery.getChildAt(0)).getDrawable().getLevel());
		assertEquals(View.VISIBLE, battery.getChildAt(1).getVisibility());
		assertEquals("57%", ((TextView) battery.getChildAt(2)).getText().toString());

		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 56).putExtra(BatteryManager.EXTRA_SCALE, 100));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, battery.getChildAt(1).getVisibility());
		assertEquals("56%", ((TextView) battery.getChildAt(2)).getText().toString());

		controller.destroy();
		LockScreenActivity lock = controller.get();
		for (MediaPlayer player : new MediaPlayer[] { lock.mediaPlayer, lock.doorLockPlayer,
				lock.creakingDoorPlayer })
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 55).putExtra(BatteryManager.EXTRA_SCALE, 100));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("56%", ((TextView) battery.getChildAt(2)).getText().toString());
	}
}
