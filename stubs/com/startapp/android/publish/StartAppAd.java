// Stand-in for the StartApp ad SDK, which no registry here serves: it takes the app id and the
// calls the app makes, and shows no splash and no ad.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd {

	public StartAppAd(Context context, String appId) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState) {
	}

	public void onBackPressed() {
	}
}
