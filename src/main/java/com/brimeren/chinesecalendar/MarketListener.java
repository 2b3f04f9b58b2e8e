/*
 * Opens the app's own store page, a market: link built from its package name, when the dialog
 * button is pressed.
 */
package com.brimeren.chinesecalendar;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class MarketListener implements DialogInterface.OnClickListener {
	private final CalendarMain main;

	public MarketListener(CalendarMain main) {
		this.main = main;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		main.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + main.getPackageName())));
	}
}
