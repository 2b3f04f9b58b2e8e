/*
 * Builds the main screen and one widget under Robolectric and prints them as plain text: the
 * title, the lunar line, the grid seven cells to a row, then each widget line.
 */
package com.brimeren.chinesecalendar;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.view.*;
import android.widget.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The start example, not a test: prints the month screen and one widget. */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
	@Test
	public void run() {
		CalendarMain main = Robolectric.setupActivity(CalendarMain.class);
		String shown = text(main.findViewById(R.id.title)) + "\n" + text(main.findViewById(R.id.selectedinfo)) + "\n";
		GridView grid = (GridView) main.findViewById(R.id.gridview);
		for (int i = 0; i < grid.getCount(); i++)
			shown += grid.getItemAtPosition(i).toString().replace('\n', ' ') + (i % 7 == 6 ? "\n" : "\t");
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(main));
		ViewGroup widget = (ViewGroup) ((ViewGroup) widgets.getViewFor(
				widgets.createWidget(CalendarWidgetProvider.class, R.layout.calendarwidget1))).getChildAt(0);
		shown += "\n\nWidget:";
		// Every child of the widget's first view must be a TextView, or the cast in text() throws.
		for (int i = 0; i < widget.getChildCount(); i++)
			shown += "\n" + text(widget.getChildAt(i));
		System.out.println(shown);
	}

	private static CharSequence text(View view) {
		return ((TextView) view).getText();
	}
}
