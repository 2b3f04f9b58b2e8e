/*
 * Starts loading an ad into the given view with a new, empty request.
 */
package com.brimeren.chinesecalendar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdLoader {
	public static void load(AdView adView) {
		adView.loadAd(new AdRequest());
	}
}
