package com.google.android.gms.analytics;

import java.util.Collections;
import java.util.Map;

/**
 * Stand-in for Google Analytics' screen-view hit builder, under the name the app's code uses.
 */
public class p {
	public Map<String, String> a() {
		return Collections.singletonMap("&t", "screenview");
	}
}
