package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Google Analytics' tracker, under the name the app's code uses: a hit is logged with
 * the screen name, not sent.
 */
public class v {
	private String screenName;

	public void a(String screenName) {
		this.screenName = screenName;
	}

	public void a(Map<String, String> hit) {
		Log.i("Analytics", screenName + " " + hit);
	}

	public void c(boolean reportExceptions) {
	}
}
