/*
 * Opens the details of a tapped day, taking the year and month from the main screen's calendar and
 * the day from the cell.
 */
package com.brimeren.chinesecalendar;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

public class DateItemClickListener implements AdapterView.OnItemClickListener {
	private final CalendarMain main;

	public DateItemClickListener(CalendarMain main) {
		this.main = main;
	}

	/** Only day cells have a second line, the lunar day. */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String cell = (String) parent.getItemAtPosition(position);
		// For a cell "6\n..." the digits before the newline give day 6; header and blank cells do
		// nothing.
		if (cell.contains("\n"))
			main.openDateDetails(main.calendar.get(Calendar.YEAR), main.calendar.get(Calendar.MONTH),
					Integer.parseInt(cell.substring(0, cell.indexOf('\n'))));
	}
}
