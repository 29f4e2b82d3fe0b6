/*
 * Lets the user pick one of four door images; each tap writes its index to the "theme" pref and
 * closes the screen. The index picks from the doorTheme arrays in LockScreenActivity and
 * SetPatternActivity: woodtheme 0, whitetheme 1, woodtheme1 2 (the default there), whitetheme1 3.
 */
package com.dorsarex.lock;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bradador.door.passcode.screen.locker.R;

public class ThemeActivity extends Activity {
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme);

		prefs = getSharedPreferences("lock_prefs", Context.MODE_PRIVATE);

		// Leaving with back and no tap keeps "theme" unchanged.
		ImageView woodtheme = (ImageView) findViewById(R.id.woodtheme);
		ImageView whitetheme = (ImageView) findViewById(R.id.whitetheme);
		ImageView woodtheme1 = (ImageView) findViewById(R.id.woodtheme1);
		ImageView whitetheme1 = (ImageView) findViewById(R.id.whitetheme1);

		Toast.makeText(this, "Tap to select Theme", Toast.LENGTH_SHORT).show();

		woodtheme1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// commit writes synchronously, so the new index is stored before finish returns
				// control to the caller.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("theme", 2);
				editor.commit();
				finish();
			}
		});

		whitetheme1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("theme", 3);
				editor.commit();
				finish();
			}
		});

		whitetheme.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("theme", 1);
				editor.commit();
				finish();
			}
		});

		woodtheme.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("theme", 0);
				editor.commit();
				finish();
			}
		});
	}

}
