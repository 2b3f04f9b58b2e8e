/*
 * Builds a one-row form in code, a text field and a search button. Pressing search converts the
 * typed numbers to a solar date through the application's shared lunar helper and opens the
 * details screen on it, or shows a toast on any runtime failure.
 */
package com.brimeren.chinesecalendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.Calendar;

/** The user enters a lunar year, month and day, as 2025 8 15; the details of its date open. */
public class search_date extends Activity implements View.OnClickListener {
	private EditText entry;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		entry = new EditText(this);
		entry.setHint(R.string.notfound);
		layout.addView(entry);
		Button search = new Button(this);
		search.setText(R.string.search);
		search.setOnClickListener(this);
		layout.addView(search);
		setContentView(layout);
	}

	@Override
	public void onClick(View view) {
		try {
			// Any run of non-digits splits numbers, so "2025年8月15日" reads as 2025, 8, 15; a
			// leading non-digit leaves an empty first part that parseInt rejects, and fewer than
			// three numbers fail at the index.
			String[] date = entry.getText().toString().trim().split("\\D+");
			Calendar found = ((CalendarApplication) getApplication()).getCalendarHelper().getSolarDate(
					Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]));
			// MONTH goes on counted from 0, so lunar 2025 8 15 opens YEAR 2025, MONTH 9, DAY 6.
			startActivity(new Intent(this, selected_date_details.class).putExtra("YEAR", found.get(Calendar.YEAR))
					.putExtra("MONTH", found.get(Calendar.MONTH)).putExtra("DAY", found.get(Calendar.DAY_OF_MONTH)));
		} catch (RuntimeException e) {
			// Bad numbers, missing parts and impossible dates such as month 13 all end here.
			Toast.makeText(this, R.string.notfound, Toast.LENGTH_SHORT).show();
		}
	}
}
