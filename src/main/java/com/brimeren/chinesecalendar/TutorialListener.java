/*
 * Opens a further alert over the main screen, showing the tutorial text, when the dialog button is
 * pressed.
 */
package com.brimeren.chinesecalendar;

import android.app.AlertDialog;
import android.content.DialogInterface;

public class TutorialListener implements DialogInterface.OnClickListener {
	private final CalendarMain main;

	public TutorialListener(CalendarMain main) {
		this.main = main;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new AlertDialog.Builder(main).setMessage(R.string.tutorial).show();
	}
}
