/*
 * Shows a date picker opened at the year, month and day in its arguments; once a date is set and
 * callfrom is "main", the main screen shows that date's month.
 */
package com.brimeren.chinesecalendar;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle date = getArguments();
		return new DatePickerDialog(getActivity(), this, date.getInt("year"), date.getInt("month"), date.getInt("day"));
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		if ("main".equals(getArguments().getString("callfrom"))) {
			Calendar picked = Calendar.getInstance();
			// Only year, month and day change; the time of day stays the current one.
			picked.set(year, month, day);
			((CalendarMain) getActivity()).showMonth(picked);
		}
	}
}
