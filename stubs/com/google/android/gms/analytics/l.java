package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Google Analytics' entry point, under the app's name for it: trackers and a logger;
 * an activity's start and stop go nowhere.
 */
public class l {
	private static final l INSTANCE = new l();

	public static l a(Context context) {
		return INSTANCE;
	}

	public v a(String trackingId) {
		return new v();
	}

	public v a(int configResId) {
		return new v();
	}

	public Logger g() {
		return new Logger();
	}

	public void a(Activity activity) {
	}

	public void c(Activity activity) {
	}

	public static class Logger {
		public void a(int level) {
		}
	}
}
