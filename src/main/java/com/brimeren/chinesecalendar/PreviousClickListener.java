/*
 * Moves the main screen back one month when the view is clicked.
 */
package com.brimeren.chinesecalendar;

import android.view.View;

public class PreviousClickListener implements View.OnClickListener {
	private final CalendarMain main;

	public PreviousClickListener(CalendarMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View view) {
		main.goToPreviousMonth();
	}
}
