package com.dorsarex.lock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bradador.door.passcode.screen.locker.R;

/**
 * The app under Robolectric, its "lock_prefs", and the moves a user makes on its screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	Application app;
	SharedPreferences prefs;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		prefs = app.getSharedPreferences("lock_prefs", Context.MODE_PRIVATE);
		// The host's media set-up: without it Robolectric's MediaPlayer.create returns null.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	static SettingActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
		return open(SettingActivity.class, intent);
	}

	/** Clicks the settings row that holds view id, as android:onClick joins it. */
	static void clickRow(Activity activity, int id) {
		View view = activity.findViewById(id);
		(view.hasOnClickListeners() ? view : (View) view.getParent()).performClick();
	}

	static void setBars(Activity activity, int... values) {
		int[] ids = { R.id.firstSeekBar, R.id.secondSeekBar, R.id.thirldSeekBar, R.id.fourSeekBar };
		for (int i = 0; i < ids.length; i++)
			((SeekBar) activity.findViewById(ids[i])).setProgress(values[i]);
	}

	void broadcast(String action) {
		app.sendBroadcast(new Intent(action));
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static int drawable(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable())
				.getCreatedFromResId();
	}
}
