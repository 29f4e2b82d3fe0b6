/*
 * Settings screen that mirrors and edits the flags in the inherited prefs store: lock activation,
 * sound and 12-hour clock, plus entry points for the passcode and theme screens. Turning the lock
 * on always goes through SetPatternActivity with "1st" under request code 0, and only a RESULT_OK
 * for that request sets "isActivate" and starts ScreenLockService. Turning it off clears the flag
 * and stops the service at once. The banner AdView is created in init and follows the activity's
 * resume, pause and destroy.
 */
package com.dorsarex.lock;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lock.common.AdSupportedActivity;
import com.bradador.door.passcode.screen.locker.R;
import com.startapp.android.publish.StartAppAd;

public class SettingActivity extends AdSupportedActivity {

	private TextView tvAppName, tvActivate, tvPattern, tvTheme, tvSound, tvFormat,
			tvMoreApps;
	private ImageView ivActivate, ivSound, ivFormat;
	private AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initStartApp is called before super.onCreate and before the splash is shown.
		initStartApp(getString(R.string.startAppId));
		super.onCreate(savedInstanceState);
		StartAppAd.showSplash(this, savedInstanceState);
		setContentView(R.layout.setting_layout);
		init();
	}

	private void init() {

		// Loading Font Face
		Typeface tf = Typeface.createFromAsset(getAssets(), "PERTIBD.TTF");

		tvAppName = (TextView) findViewById(R.id.appName);
		tvAppName.setTypeface(tf);

		tvActivate = (TextView) findViewById(R.id.tvActivate);
		tvActivate.setTypeface(tf);

		tvPattern = (TextView) findViewById(R.id.tvPattern);
		tvPattern.setTypeface(tf);

		tvTheme = (TextView) findViewById(R.id.tvTheme);
		tvTheme.setTypeface(tf);

		tvSound = (TextView) findViewById(R.id.tvSound);
		tvSound.setTypeface(tf);

		tvFormat = (TextView) findViewById(R.id.tvFormat);
		tvFormat.setTypeface(tf);

		tvMoreApps = (TextView) findViewById(R.id.tvMore);
		tvMoreApps.setTypeface(tf);

		ivActivate = (ImageView) findViewById(R.id.ivActivate);
		// Starting or stopping the service here brings it in line with the stored flag each time
		// the screen is created.
		if (prefs.getBoolean("isActivate", false)) {
			ivActivate.setImageResource(R.drawable.on);
			startService(new Intent(this, ScreenLockService.class));
		} else {
			ivActivate.setImageResource(R.drawable.off);
			stopService(new Intent(this, ScreenLockService.class));
		}

		ivSound = (ImageView) findViewById(R.id.ivSound);
		if (prefs.getBoolean("isSound", false))
			ivSound.setImageResource(R.drawable.on);
		else
			ivSound.setImageResource(R.drawable.off);

		ivFormat = (ImageView) findViewById(R.id.ivFormat);
		if (prefs.getBoolean("is_12", false))
			ivFormat.setImageResource(R.drawable.h_12);
		else
			ivFormat.setImageResource(R.drawable.h_24);

		LinearLayout adLayout = (LinearLayout) findViewById(R.id.adLayout);
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(getString(R.string.adMobId));
		adLayout.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Enabling never skips the passcode step: even with a saved code the user must set a new one.
	 */
	public void onActivate(View v) {
		if (prefs.getBoolean("isActivate", false)) {
			ivActivate.setImageResource(R.drawable.off);
			prefs.edit().putBoolean("isActivate", false).commit();
			stopService(new Intent(this, ScreenLockService.class));
			Toast.makeText(getBaseContext(), "Lock screen disabled",
					Toast.LENGTH_SHORT).show();
		} else
			startActivityForResult(
					new Intent(this, SetPatternActivity.class).putExtra(
							"which", "1st"), 0);
	}

	public void onSetPattern(View v) {
		// With a saved code the old one must be entered first ("2nd"); the result of request 1 is
		// not acted on, as onActivityResult only handles request 0.
		if (prefs.getBoolean("isPassword", false))
			startActivityForResult(
					new Intent(this, SetPatternActivity.class).putExtra(
							"which", "2nd"), 1);
		else
			startActivityForResult(
					new Intent(this, SetPatternActivity.class).putExtra(
							"which", "1st"), 1);
	}

	public void onSetTheme(View v) {
		// Request 8 gets no handling in onActivityResult; the chosen theme is read from prefs by
		// the screens that show the door.
		startActivityForResult(new Intent(this, ThemeActivity.class), 8);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelling the passcode screen, for example with back, returns a result other than
		// RESULT_OK and leaves the lock off.
		if (resultCode == RESULT_OK && requestCode == 0) {
			ivActivate.setImageResource(R.drawable.on);
			prefs.edit().putBoolean("isActivate", true).commit();
			startService(new Intent(this, ScreenLockService.class));
			Toast.makeText(getBaseContext(), "Lock screen enabled",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Each toggle reads the current flag, flips it and commits, then shows the icon for the new
	 * state.
	 */
	public void onSound(View v) {
		if (prefs.getBoolean("isSound", false)) {
			ivSound.setImageResource(R.drawable.off);
			prefs.edit().putBoolean("isSound", false).commit();
		} else {
			ivSound.setImageResource(R.drawable.on);
			prefs.edit().putBoolean("isSound", true).commit();
		}
	}

	public void onTimeFormat(View v) {
		if (prefs.getBoolean("is_12", false)) {
			ivFormat.setImageResource(R.drawable.h_24);
			prefs.edit().putBoolean("is_12", false).commit();
		} else {
			ivFormat.setImageResource(R.drawable.h_12);
			prefs.edit().putBoolean("is_12", true).commit();
		}
	}

	public void onMoreAppsClick(View v) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
		startActivity(i);
	}

	@Override
	protected void onResume() {
		super.onResume();
		adView.resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		adView.pause();
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		
		// The StartApp ad object sees the back press before the activity handles it.
		startAppAd.onBackPressed();
		 
        super.onBackPressed();
	}
}
