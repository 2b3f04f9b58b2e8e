/*
 * Shows one text view with a date's almanac: Gregorian date and weekday, lunar year, animal, month
 * and day, a solar term or festival line only when one falls that day, then good and bad
 * activities, clash animal, joy direction and day remark, all from the application's shared helper
 * set to that date at midnight.
 */
package com.brimeren.chinesecalendar;

import static java.util.Calendar.*;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import com.brimeren.lunar.ChineseCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** The almanac of the date in the extras YEAR, MONTH (from 0) and DAY, else of today. */
public class selected_date_details extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Calendar today = getInstance();
		Intent intent = getIntent();
		// Each missing extra falls back to today's value for that field on its own.
		Calendar date = new GregorianCalendar(intent.getIntExtra("YEAR", today.get(YEAR)),
				intent.getIntExtra("MONTH", today.get(MONTH)), intent.getIntExtra("DAY", today.get(DAY_OF_MONTH)));
		ChineseCalendar helper = ((CalendarApplication) getApplication()).getCalendarHelper();
		helper.setDateTime(date.get(YEAR), date.get(MONTH), date.get(DAY_OF_MONTH), 0, 0, 0);
		Resources res = getResources();
		// DAY_OF_WEEK runs from 1 for Sunday, so Monday 2025-10-6 (2) takes entry 1; the month is
		// shown from 1.
		String text = date.get(YEAR) + "-" + (date.get(MONTH) + 1) + "-" + date.get(DAY_OF_MONTH) + " "
				+ res.getStringArray(R.array.DAY_OF_WEEK)[date.get(DAY_OF_WEEK) - 1] + "\n" + helper.getYearText()
				+ "(" + helper.getYearSubtitle() + ")" + res.getString(R.string.year) + helper.getMonthText()
				+ helper.getDayText();
		// The helper returns the first term date on or after the day, so equality means the term
		// falls on it; the festival check below works the same way.
		if (date.compareTo(helper.getSolarTermDate()) == 0)
			text += "\n" + helper.getSolarTermName();
		if (date.compareTo(helper.getFestivalDate()) == 0)
			text += "\n" + helper.getFestivalName();
		text += "\n" + res.getString(R.string.good) + helper.getGoodText() + "\n" + res.getString(R.string.bad)
				+ helper.getBadText() + "\n" + res.getString(R.string.crash) + helper.getCrashText()
				+ helper.getJoyText() + "\n" + helper.getDayRemark();
		TextView view = new TextView(this);
		view.setText(text);
		setContentView(view);
	}
}
