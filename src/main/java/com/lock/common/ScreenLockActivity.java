package com.lock.common;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A full screen shown over the keyguard, with clock, call and message, and battery widgets. The
 * subclass sets {@link #layout} before super.onCreate; Back does not leave it.
 */
public class ScreenLockActivity extends AdSupportedActivity {

	protected int layout;
	protected View wrapperView;
	private final List<BroadcastReceiver> receivers = new ArrayList<BroadcastReceiver>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		wrapperView = getLayoutInflater().inflate(layout, null);
		setContentView(wrapperView);
	}

	@Override
	public void onBackPressed() {
		// The screen goes only when the subclass finishes it.
	}

	@Override
	protected void onDestroy() {
		for (BroadcastReceiver receiver : receivers)
			unregisterReceiver(receiver);
		super.onDestroy();
	}

	private void register(BroadcastReceiver receiver, String action) {
		receivers.add(receiver);
		registerReceiver(receiver, new IntentFilter(action));
	}

	/**
	 * Shows the time (h:mm AM/PM when "is_12" is on, else HH:mm) and the date, each minute anew.
	 */
	protected void initClockWidget(final TextView time, final TextView date, Typeface tf) {
		time.setTypeface(tf);
		date.setTypeface(tf);
		BroadcastReceiver clock = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Date now = new Date();
				time.setText(new SimpleDateFormat(prefs.getBoolean("is_12", false) ? "h:mm a"
						: "HH:mm").format(now));
				date.setText(new SimpleDateFormat("EEEE, d MMMM").format(now));
			}
		};
		clock.onReceive(this, null);
		register(clock, Intent.ACTION_TIME_TICK);
	}

	/**
	 * Draws the number of new missed calls and of unread messages on their icons.
	 */
	protected void initLogsWidget(ImageView phone, ImageView mesg, int textColor,
			int textStyle, boolean showZero) {
		int calls = count(CallLog.Calls.CONTENT_URI, CallLog.Calls.TYPE + " = ? AND "
				+ CallLog.Calls.NEW + " = 1", String.valueOf(CallLog.Calls.MISSED_TYPE));
		int messages = count(Uri.parse("content://sms/inbox"), "read = ?", "0");
		drawCount(phone, calls, textColor, textStyle, showZero);
		drawCount(mesg, messages, textColor, textStyle, showZero);
	}

	private int count(Uri uri, String selection, String arg) {
		Cursor cursor = getContentResolver().query(uri, null, selection, new String[] { arg }, null);
		if (cursor == null)
			return 0;
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	private void drawCount(ImageView icon, int count, int textColor, int textStyle,
			boolean showZero) {
		if (count == 0 && !showZero)
			return;
		Drawable drawable = icon.getDrawable();
		int width = drawable.getIntrinsicWidth(), height = drawable.getIntrinsicHeight();
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(textColor);
		paint.setTypeface(Typeface.defaultFromStyle(textStyle));
		paint.setTextSize(height / 2f);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(String.valueOf(count), width / 2f, height * 0.7f, paint);
		icon.setImageBitmap(bitmap);
	}

	/**
	 * Adds the level icon, the charging icon (shown while plugged in) and the percent to layout.
	 */
	protected void initBatteryWidget(LinearLayout layout, int levelIcons, int chargingIcon,
			int padding, int textSize, int textColor) {
		final ImageView level = new ImageView(this);
		level.setImageResource(levelIcons);
		final ImageView charging = new ImageView(this);
		charging.setImageResource(chargingIcon);
		final TextView percent = new TextView(this);
		percent.setTextSize(textSize);
		percent.setTextColor(textColor);
		for (View view : new View[] { level, charging, percent }) {
			view.setPadding(padding, padding, padding, padding);
			layout.addView(view);
		}
		register(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				int value = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
						/ intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
				level.setImageLevel(value);
				charging.setVisibility(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
						? View.VISIBLE : View.GONE);
				percent.setText(value + "%");
			}
		}, Intent.ACTION_BATTERY_CHANGED);
	}
}
