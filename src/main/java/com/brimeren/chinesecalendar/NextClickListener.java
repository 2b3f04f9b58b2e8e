/*
 * Moves the main screen forward one month when the view is clicked.
 */
package com.brimeren.chinesecalendar;

import android.view.View;

public class NextClickListener implements View.OnClickListener {
	private final CalendarMain main;

	public NextClickListener(CalendarMain main) {
		this.main = main;
	}

	@Override
	public void onClick(View view) {
		main.goToNextMonth();
	}
}
