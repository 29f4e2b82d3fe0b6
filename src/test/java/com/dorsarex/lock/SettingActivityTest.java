package com.dorsarex.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bradador.door.passcode.screen.locker.R;
import com.google.android.gms.ads.AdView;

/**
 * The settings-side jobs, driven through the screens as the app joins them.
 */
public class SettingActivityTest extends AppTest {

	static void tapOk(SetPatternActivity activity) {
		activity.findViewById(R.id.imageView1).performClick();
	}

	@Test
	public void settingsScreenShowsSavedStateAndBackCloses() {
		prefs.edit().putBoolean("isActivate", true).putBoolean("is_12", true).commit();
		SettingActivity activity = launch();

		TextView label = (TextView) activity.findViewById(R.id.tvActivate);
		assertEquals("PERTIBD.TTF", ((ShadowTypeface) Shadow.extract(label.getTypeface()))
				.getFontDescription().getFamilyName());
		assertEquals(R.drawable.on, drawable(activity, R.id.ivActivate));
		assertEquals(R.drawable.off, drawable(activity, R.id.ivSound));
		assertEquals(R.drawable.h_12, drawable(activity, R.id.ivFormat));
		assertTrue(((ViewGroup) activity.findViewById(R.id.adLayout)).getChildAt(0) instanceof AdView);
		assertEquals(ScreenLockService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void activateGoesThroughANewCodeAndDeactivatesAtOnce() {
		SettingActivity settings = launch();
		assertEquals(ScreenLockService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		clickRow(settings, R.id.ivActivate);
		IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(0, request.requestCode);
		assertEquals("1st", request.intent.getStringExtra("which"));

		SetPatternActivity pattern = open(SetPatternActivity.class, request.intent);
		setBars(pattern, 10, 20, 30, 40);
		tapOk(pattern);
		setBars(pattern, 10, 20, 30, 40);
		tapOk(pattern);
		assertTrue(pattern.isFinishing());
		shadowOf(settings).receiveResult(request.intent, shadowOf(pattern).getResultCode(), null);

		assertTrue(prefs.getBoolean("isActivate", false));
		assertEquals(R.drawable.on, drawable(settings, R.id.ivActivate));
		assertEquals(ScreenLockService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals("Lock screen enabled", ShadowToast.getTextOfLatestToast());

		clickRow(settings, R.id.ivActivate);
		assertFalse(prefs.getBoolean("isActivate", true));
		assertEquals(R.drawable.off, drawable(settings, R.id.ivActivate));
		assertEquals(ScreenLockService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals("Lock screen disabled", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aNewCodeIsSavedOnlyWhenTheConfirmationMatches() {
		SetPatternActivity pattern = open(SetPatternActivity.class,
				new Intent().putExtra("which", "1st"));
		setBars(pattern, 5, 6, 7, 8);
		tapOk(pattern);
		setBars(pattern, 5, 6, 7, 9);
		tapOk(pattern);
		assertEquals("Wrong Passcode", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((SeekBar) pattern.findViewById(R.id.fourSeekBar)).getProgress());
		assertFalse(pattern.isFinishing());
		assertFalse(prefs.contains("firstSeekBar"));

		setBars(pattern, 5, 6, 7, 8);
		tapOk(pattern);
		assertTrue(pattern.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(pattern).getResultCode());
		assertEquals(8, prefs.getInt("fourSeekBar", 0));
		assertTrue(prefs.getBoolean("isPassword", false));
	}

	@Test
	public void changingTheCodeAsksForTheOldOneFirst() {
		prefs.edit().putBoolean("isPassword", true).putInt("firstSeekBar", 1)
				.putInt("secondSeekBar", 2).putInt("thirldSeekBar", 3).putInt("fourSeekBar", 4)
				.commit();
		SettingActivity settings = launch();
		clickRow(settings, R.id.tvPattern);
		IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals("2nd", request.intent.getStringExtra("which"));

		SetPatternActivity pattern = open(SetPatternActivity.class, request.intent);
		setBars(pattern, 1, 2, 3, 5);
		tapOk(pattern);
		assertEquals("Wrong Passcode", ShadowToast.getTextOfLatestToast());
		setBars(pattern, 1, 2, 3, 4);
		tapOk(pattern);
		setBars(pattern, 9, 8, 7, 6);
		tapOk(pattern);
		setBars(pattern, 9, 8, 7, 6);
		tapOk(pattern);
		assertTrue(pattern.isFinishing());
		assertEquals(9, prefs.getInt("firstSeekBar", 0));
	}

	@Test
	public void theChosenThemeShowsOnBothDoors() {
		SettingActivity settings = launch();
		clickRow(settings, R.id.tvTheme);
		ThemeActivity theme = open(ThemeActivity.class,
				shadowOf(settings).getNextStartedActivityForResult().intent);
		theme.findViewById(R.id.whitetheme1).performClick();
		assertTrue(theme.isFinishing());

		assertEquals(R.drawable.door_innerpart_1,
				drawable(open(LockScreenActivity.class, null), R.id.doorView));
		assertEquals(R.drawable.door_innerpart_1, drawable(open(SetPatternActivity.class,
				new Intent().putExtra("which", "1st")), R.id.newdoor));
	}

	@Test
	public void theLockScreenClicksOnlyWithSoundOn() {
		SettingActivity settings = launch();
		LockScreenActivity lock = open(LockScreenActivity.class, null);
		setBars(lock, 1, 0, 0, 0);
		assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(lock.mediaPlayer).getState());

		clickRow(settings, R.id.ivSound);
		assertEquals(R.drawable.on, drawable(settings, R.id.ivSound));
		setBars(lock, 2, 0, 0, 0);
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(lock.mediaPlayer).getState());
	}

	@Test
	public void theLockScreenClockFollowsTheTimeFormat() {
		SettingActivity settings = launch();
		LockScreenActivity lock = open(LockScreenActivity.class, null);
		TextView time = (TextView) lock.findViewById(R.id.tvTime);
		assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));

		clickRow(settings, R.id.ivFormat);
		assertEquals(R.drawable.h_12, drawable(settings, R.id.ivFormat));
		broadcast(Intent.ACTION_TIME_TICK);
		assertTrue(time.getText().toString().matches("\\d{1,2}:\\d\\d [AP]M"));
	}

	@Test
	public void moreAppsOpensTheStorePage() {
		SettingActivity settings = launch();
		clickRow(settings, R.id.tvMore);
		Intent view = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getDataString().startsWith("https://play.google.com/store/"));
	}
}
