package com.google.android.gms.analytics;

import java.util.Collections;
import java.util.Map;

/** Stand-in for Google Analytics' hit builders: a screen view hit. */
public class HitBuilders {
	public static class ScreenViewBuilder {
		public Map<String, String> build() {
			return Collections.singletonMap("&t", "screenview");
		}
	}
}
