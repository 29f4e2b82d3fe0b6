/*
 * Shows the door lock screen, where four seek bars form a combination that is checked when the
 * door handle is touched. onCreate builds the widgets, loads the saved code from prefs into
 * matchvalueofseekBar and registers this class as listener. onProgressChanged keeps valueofseekBar
 * in step with the bars. onTouch compares the two arrays and either plays the door-opening
 * animation and finishes, or swings the handle back and shows a toast. The three MediaPlayers live
 * from onCreate until onDestroy, and each sound plays only while "isSound" is true.
 */
package com.dorsarex.lock;

import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lock.common.ScreenLockActivity;
import com.bradador.door.passcode.screen.locker.R;

public class LockScreenActivity extends ScreenLockActivity implements
		SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
	SeekBar firstSeekBar, secondSeekBar, thirldSeekBar, fourSeekBar;
	/**
	 * valueofseekBar holds the last progress reported for each bar, first to fourth, and stays at
	 * zero for a bar that never reported; matchvalueofseekBar holds the saved code.
	 */
	Integer[] valueofseekBar = { 0, 0, 0, 0 }, matchvalueofseekBar = { 0, 0, 0,
			0 };
	ImageView lock, doorView;

	/**
	 * Indexed by the "theme" pref that ThemeActivity writes as 0 to 3; for example theme 2, the
	 * default, shows door_innerpart_3.
	 */
	int[] doorTheme = new int[] { R.drawable.door_innerpart_2,
			R.drawable.door_innerpart, R.drawable.door_innerpart_3,
			R.drawable.door_innerpart_1 };
	MediaPlayer mediaPlayer, doorLockPlayer, creakingDoorPlayer;
	private RelativeLayout lockLayout;
	ImageView openscreenLock;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, ahead of any use of the inherited wrapperView and prefs
		// below.
		layout = R.layout.activity_start;
		super.onCreate(savedInstanceState);

		// Loading Font Face
		Typeface tf = Typeface.createFromAsset(getAssets(), "PERTIBD.TTF");

		// Init clock
		TextView time = (TextView) wrapperView.findViewById(R.id.tvTime);
		TextView date = (TextView) wrapperView.findViewById(R.id.tvDate);
		initClockWidget(time, date, tf);

		// init call and sms logs widget
		ImageView ivPhone = (ImageView) wrapperView.findViewById(R.id.ivPhone);
		ImageView ivMesg = (ImageView) wrapperView.findViewById(R.id.ivMesg);
		initLogsWidget(ivPhone, ivMesg, Color.BLACK, 1, false);

		// init battery widget
		LinearLayout batteryLayout = (LinearLayout) wrapperView
				.findViewById(R.id.batteryLayout);
		initBatteryWidget(batteryLayout, R.xml.charge_level_icons,
				R.drawable.power, 4, 15, Color.WHITE);

		lock = (ImageView) wrapperView.findViewById(R.id.lock);
		doorView = (ImageView) wrapperView.findViewById(R.id.doorView);
		openscreenLock = (ImageView) wrapperView.findViewById(R.id.openscreenLock);

		int theme = prefs.getInt("theme", 2);
		doorView.setImageResource(doorTheme[theme]);
		lock.setImageResource(R.drawable.lock);

		openscreenLock.setImageResource(R.drawable.handle);

		lockLayout = (RelativeLayout) wrapperView.findViewById(R.id.mylock);
		openscreenLock.setOnTouchListener(this);

		mediaPlayer = MediaPlayer.create(this, R.raw.click);
		doorLockPlayer = MediaPlayer.create(this, R.raw.doorlock);
		creakingDoorPlayer = MediaPlayer.create(this, R.raw.creakingdoor);
		firstSeekBar = (SeekBar) wrapperView.findViewById(R.id.firstSeekBar);

		secondSeekBar = (SeekBar) wrapperView.findViewById(R.id.secondSeekBar);

		thirldSeekBar = (SeekBar) wrapperView.findViewById(R.id.thirldSeekBar);

		fourSeekBar = (SeekBar) wrapperView.findViewById(R.id.fourSeekBar);

		firstSeekBar.setOnSeekBarChangeListener(this);
		secondSeekBar.setOnSeekBarChangeListener(this);
		thirldSeekBar.setOnSeekBarChangeListener(this);
		fourSeekBar.setOnSeekBarChangeListener(this);

		// Each missing key falls back to 0, so with no saved code the lock opens while every entry
		// of valueofseekBar is still 0.
		matchvalueofseekBar[0] = prefs.getInt("firstSeekBar",
				matchvalueofseekBar[0]);

		matchvalueofseekBar[1] = prefs.getInt("secondSeekBar",
				matchvalueofseekBar[1]);

		matchvalueofseekBar[2] = prefs.getInt("thirldSeekBar",
				matchvalueofseekBar[2]);

		matchvalueofseekBar[3] = prefs.getInt("fourSeekBar",
				matchvalueofseekBar[3]);

		LinearLayout adLayout = (LinearLayout) wrapperView
				.findViewById(R.id.adLayout);
		initAdMob(adLayout, getString(R.string.adMobId));
	}

	@Override
	protected void onDestroy() {
		mediaPlayer.release();
		doorLockPlayer.release();
		creakingDoorPlayer.release();
		super.onDestroy();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		// fromUser is not checked, so changes made in code also update the array and play the
		// click.
		if (prefs.getBoolean("isSound", false))
			mediaPlayer.start();

		switch (seekBar.getId()) {
		case R.id.firstSeekBar:
			valueofseekBar[0] = progress;

			break;
		case R.id.secondSeekBar:
			valueofseekBar[1] = progress;
			break;
		case R.id.thirldSeekBar:
			valueofseekBar[2] = progress;
			break;
		case R.id.fourSeekBar:
			valueofseekBar[3] = progress;
			break;

		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.openscreenLock:
			if (prefs.getBoolean("isSound", false))
				doorLockPlayer.start();
			// Turns the handle 30 degrees over 500 ms about a pivot at its left edge and 70% of
			// its height; fill-after keeps it in the turned pose.
			RotateAnimation anim = new RotateAnimation(0f, 30f,
					Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_SELF, 0.7f);
			anim.setInterpolator(new LinearInterpolator());
			anim.setDuration(500);
			anim.setFillEnabled(true);
			anim.setFillAfter(true);
			openscreenLock.startAnimation(anim);
			// Runs for every touch event the handle delivers, since the event action is not
			// inspected. Example: saved code 3,7,1,9 and bars set to 3,7,1,9 take the opening
			// branch.
			if (compareArray(matchvalueofseekBar, valueofseekBar)) {

				Animation animation = AnimationUtils.loadAnimation(this,
						R.anim.animation);
				// finish() runs from onAnimationEnd, so the activity closes only after the door
				// animation ends.
				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

						if (prefs.getBoolean("isSound", false))
							creakingDoorPlayer.start();

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						finish();
					}
				});
				lockLayout.startAnimation(animation);
				lockLayout.setVisibility(View.GONE);

			} else {
				Toast.makeText(getApplicationContext(), "Wrong Passcode",
						Toast.LENGTH_SHORT).show();

				// Starting this reverse rotation on the same view replaces the opening one, so the
				// handle swings from 30 degrees back to 0.
				anim = new RotateAnimation(30f, 0f, Animation.ABSOLUTE, 0f,
						Animation.RELATIVE_TO_SELF, 0.7f);
				anim.setInterpolator(new LinearInterpolator());
				anim.setDuration(500);
				anim.setFillEnabled(true);
				anim.setFillAfter(true);
				openscreenLock.startAnimation(anim);
			}

			break;
		default:
			break;

		}
		// Returning false leaves the touch event unconsumed.
		return false;
	}

	/**
	 * Returns false if the lengths differ or at the first index where the two elements pass the !=
	 * test, true otherwise; here both arrays hold four entries.
	 */
	private boolean compareArray(Object[] array1, Object[] array2) {
		if (array1.length == array2.length) {
			for (int i = 0; i < array1.length; i++) {
				if (array1[i] != array2[i]) {
					return false;
				}
			}
			return true;
		}
		return false;
	}
}
