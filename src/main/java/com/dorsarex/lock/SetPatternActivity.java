/*
 * Lets the user set the seek-bar combination, or change it after entering the old one. With which
 * "1st", the first OK tap captures the bars and resets them, and the second tap must repeat them
 * before the four values and "isPassword" are committed to "lock_prefs" and RESULT_OK is returned.
 * With which "2nd", the stored code is loaded first and must be matched before the flow switches
 * to "1st". onProgressChanged feeds valueofseekBar, which the confirmation and old-code checks
 * read.
 */
package com.dorsarex.lock;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bradador.door.passcode.screen.locker.R;

public class SetPatternActivity extends Activity implements
		SeekBar.OnSeekBarChangeListener {

	/**
	 * matchvalueofseekBar holds either the stored code or the captured first entry; valueofseekBar
	 * mirrors the bars as onProgressChanged reports them.
	 */
	Integer[] valueofseekBar = { 0, 0, 0, 0 }, matchvalueofseekBar = { 0, 0, 0,
			0 };

	/**
	 * Set once the first entry of a new code is taken and never cleared, so after a failed
	 * confirmation the first entry stays and only the bars reset.
	 */
	boolean firstEntryCaptured;
	SharedPreferences prefs;
	MediaPlayer mediaPlayer;

	TextView tvPrompt;
	SeekBar firstSeekBar, secondSeekBar, thirldSeekBar, fourSeekBar;
	String which;
	ImageView newdoor;
	TextView tvOk;
	int value = 0;
	int[] doorTheme = new int[] { R.drawable.door_innerpart_2,
			R.drawable.door_innerpart, R.drawable.door_innerpart_3,
			R.drawable.door_innerpart_1 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		firstEntryCaptured = false;
		prefs = getSharedPreferences("lock_prefs", Context.MODE_PRIVATE);
		// Final so the click listener can reuse this one editor for its commit.
		final SharedPreferences.Editor editor = prefs.edit();

		firstSeekBar = (SeekBar) findViewById(R.id.firstSeekBar);

		secondSeekBar = (SeekBar) findViewById(R.id.secondSeekBar);

		thirldSeekBar = (SeekBar) findViewById(R.id.thirldSeekBar);

		newdoor = (ImageView) findViewById(R.id.newdoor);

		fourSeekBar = (SeekBar) findViewById(R.id.fourSeekBar);

		mediaPlayer = MediaPlayer.create(this, R.raw.click);

		tvOk = (TextView) findViewById(R.id.imageView1);
		tvPrompt = (TextView) findViewById(R.id.imageView3);

		// The caller must always pass "which". Without it, the field is null and the equals calls
		// below throw.
		which = getIntent().getStringExtra("which");

		if (which.equals("1st"))
			tvPrompt.setText("Please Enter the New\nLock Combination");
		else {
			tvPrompt.setText("Please Enter the Old\nPassword Combination");
			matchvalueofseekBar[0] = prefs.getInt("firstSeekBar",
					matchvalueofseekBar[0]);

			matchvalueofseekBar[1] = prefs.getInt("secondSeekBar",
					matchvalueofseekBar[1]);

			matchvalueofseekBar[2] = prefs.getInt("thirldSeekBar",
					matchvalueofseekBar[2]);

			matchvalueofseekBar[3] = prefs.getInt("fourSeekBar",
					matchvalueofseekBar[3]);
		}

		firstSeekBar.setOnSeekBarChangeListener(this);
		secondSeekBar.setOnSeekBarChangeListener(this);
		thirldSeekBar.setOnSeekBarChangeListener(this);
		fourSeekBar.setOnSeekBarChangeListener(this);
		// Same 0 to 3 index as the lock screen, defaulting to 2.
		newdoor.setImageResource(doorTheme[prefs.getInt("theme", 2)]);

		tvOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (which.equals("1st")) {
					if (!firstEntryCaptured) {
						// The first entry is read from the bars directly rather than from
						// valueofseekBar.
						matchvalueofseekBar[0] = firstSeekBar.getProgress();
						matchvalueofseekBar[1] = secondSeekBar.getProgress();
						matchvalueofseekBar[2] = thirldSeekBar.getProgress();
						matchvalueofseekBar[3] = fourSeekBar.getProgress();
						// Resetting a bar that is not at 0 fires onProgressChanged, so
						// valueofseekBar returns to zeros along with the bars.
						firstSeekBar.setProgress(0);
						secondSeekBar.setProgress(0);
						thirldSeekBar.setProgress(0);
						fourSeekBar.setProgress(0);
						firstEntryCaptured = true;
						tvPrompt
								.setText("Please Conform the New\nLock Combination");
					} else {
						if (compareArray(matchvalueofseekBar, valueofseekBar)) {
							editor.putInt("firstSeekBar", valueofseekBar[0]);
							editor.putInt("secondSeekBar", valueofseekBar[1]);
							editor.putInt("thirldSeekBar", valueofseekBar[2]);
							editor.putInt("fourSeekBar", valueofseekBar[3]);
							editor.putBoolean("isPassword", true);
							// commit writes synchronously, so the code is stored before RESULT_OK
							// reaches SettingActivity.
							editor.commit();
							setResult(RESULT_OK);
							finish();
						} else {
							Toast.makeText(getApplicationContext(),
									"Wrong Passcode", Toast.LENGTH_SHORT)
									.show();
							firstSeekBar.setProgress(0);
							secondSeekBar.setProgress(0);
							thirldSeekBar.setProgress(0);
							fourSeekBar.setProgress(0);
						}
					}
				}

				else if (which.equals("2nd")) {

					// A wrong old code leaves the bars where they are, unlike a failed
					// confirmation.
					if (compareArray(matchvalueofseekBar, valueofseekBar)) {
						tvPrompt
								.setText("Please Enter the New Lock\nCombination");
						firstSeekBar.setProgress(0);
						secondSeekBar.setProgress(0);
						thirldSeekBar.setProgress(0);
						fourSeekBar.setProgress(0);
						// firstEntryCaptured is still false here, so the next tap captures the new
						// code as a first entry.
						which = "1st";

					}

					else {
						Toast.makeText(getApplicationContext(),
								"Wrong Passcode", Toast.LENGTH_SHORT).show();
					}
				}

			}
		});
	}

	@Override
	protected void onDestroy() {
		mediaPlayer.release();
		super.onDestroy();
	}

	/**
	 * Same check as in LockScreenActivity: false on a length mismatch or at the first pair that
	 * passes the != test.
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

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

		// Plays the click on every change, without the "isSound" check the lock screen uses.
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
	public void onStartTrackingTouch(SeekBar seekBar)

	{

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

}
