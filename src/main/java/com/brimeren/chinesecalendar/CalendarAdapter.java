/*
 * Fills a month grid: seven weekday headers, blank cells up to the first day's weekday, then one
 * two-line cell per day, its number over its lunar day, read from the calendar object it holds.
 */
package com.brimeren.chinesecalendar;

import android.content.Context;

import com.brimeren.lunar.ChineseCalendar;

import java.util.Calendar;

public class CalendarAdapter extends android.widget.ArrayAdapter<String> {
	private final Calendar calendar;
	private final ChineseCalendar calendarHelper;

	public CalendarAdapter(Context context, Calendar calendar, ChineseCalendar calendarHelper) {
		super(context, android.R.layout.simple_list_item_1);
		this.calendar = calendar;
		this.calendarHelper = calendarHelper;
		rebuild();
	}

	public void rebuild() {
		clear();
		addAll(getContext().getResources().getStringArray(R.array.DAY_OF_WEEK));
		Calendar first = (Calendar) calendar.clone();
		first.set(Calendar.DAY_OF_MONTH, 1);
		// DAY_OF_WEEK counts Sunday as 1, so 6 plus it counts the headers and blanks; a month
		// starting on a Wednesday (4) pads to 10 cells, three of them blank.
		while (getCount() < 6 + first.get(Calendar.DAY_OF_WEEK))
			add("");
		for (int day = 1; day <= first.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
			calendarHelper.setDateTime(first.get(Calendar.YEAR), first.get(Calendar.MONTH), day, 0, 0, 0);
			add(day + "\n" + calendarHelper.getDayText());
		}
	}
}
