/*
 * Drives the app under Robolectric through its views: the month screen, button and swipe
 * navigation, menus and dialogs, search, details and the home-screen widget, checking titles, cell
 * texts, started intents, toasts and alarms. Each test gets a new CalendarMain, and the expected
 * current-month and today texts come from the clock when it is built.
 */
package com.brimeren.chinesecalendar;

import static java.util.Calendar.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.appwidget.AppWidgetManager;
import android.content.*;
import android.gesture.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private final CalendarMain main = Robolectric.setupActivity(CalendarMain.class);
	private final Calendar now = getInstance();
	/**
	 * Title of the current month, shown from 1, as "2025年 10月".
	 */
	private final String month = now.get(YEAR) + "年 " + (now.get(MONTH) + 1) + "月";
	/**
	 * Start of a details text: the date unpadded, then a space before the weekday.
	 */
	private final String today = now.get(YEAR) + "-" + (now.get(MONTH) + 1) + "-" + now.get(DAY_OF_MONTH) + " ";

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/**
	 * Months count from 0, so show(2025, 9) opens October 2025.
	 */
	private void show(int year, int month) {
		Calendar date = getInstance();
		date.set(year, month, 1);
		main.showMonth(date);
	}

	private String click(int id) {
		main.findViewById(id).performClick();
		return text(R.id.title);
	}

	/**
	 * Idles the main looper first so posted dialog work has run before the latest dialog is read.
	 */
	private Dialog dialog() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Formats the next started intent as its short class name and YEAR, MONTH and DAY extras, 0
	 * where one is missing.
	 */
	private static String started(ShadowContextWrapper context) {
		Intent intent = context.getNextStartedActivity();
		return intent.getComponent().getShortClassName() + " " + intent.getIntExtra("YEAR", 0) + " "
				+ intent.getIntExtra("MONTH", 0) + " " + intent.getIntExtra("DAY", 0);
	}

	@Test
	public void startShowsMonthLunarLineAndCells() {
		assertEquals(month, text(R.id.title));
		assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
		assertEquals("CalendarMain {&t=screenview}", ShadowLog.getLogsForTag("Analytics").get(0).msg);
		show(2025, 9);
		assertEquals("乙巳(蛇)年 八月", text(R.id.selectedinfo));
		// October 2025 starts on a Wednesday, so seven headers and three blanks put day 1 at
		// position 10.
		assertEquals("1\n初十", ((GridView) main.findViewById(R.id.gridview)).getItemAtPosition(10));
	}

	@Test
	public void previousAndNextStopAtTheLimits() {
		// Stepping past January 1900 or December 2100 keeps the title; inside that range the year
		// rolls over both ways.
		show(1900, 0);
		assertEquals("1900年 1月", click(R.id.previous));
		show(2100, 11);
		assertEquals("2100年 12月", click(R.id.next));
		show(2024, 11);
		assertEquals("2025年 1月", click(R.id.next));
		assertEquals("2024年 12月", click(R.id.previous));
	}

	/**
	 * One stroke from x 350 to toX at the same height over 200 ms, passed with no overlay.
	 */
	private String swipe(float toX) {
		Gesture gesture = new Gesture();
		gesture.addStroke(new GestureStroke(new ArrayList<GesturePoint>(
				Arrays.asList(new GesturePoint(350, 300, 0), new GesturePoint(toX, 300, 200)))));
		main.onGesturePerformed(null, gesture);
		return text(R.id.title);
	}

	@Test
	public void leftSwipeGoesForwardRightSwipeBack() {
		show(2025, 5);
		assertEquals("2025年 7月", swipe(0));
		assertEquals("2025年 6月", swipe(700));
	}

	@Test
	public void tappingADayOpensItsDetails() {
		show(2025, 9);
		GridView grid = (GridView) main.findViewById(R.id.gridview);
		// Position 9 is the last blank before day 1, so nothing starts; position 15 is day 6.
		grid.performItemClick(null, 9, 9);
		assertNull(shadowOf(main).getNextStartedActivity());
		grid.performItemClick(null, 15, 15);
		assertEquals(".selected_date_details 2025 9 6", started(shadowOf(main)));
	}

	@Test
	public void menuTodayAndSetDate() {
		show(2000, 0);
		shadowOf(main).clickMenuItem(R.id.menugototoday);
		assertEquals(month, text(R.id.title));
		shadowOf(main).clickMenuItem(R.id.menusetdate);
		DatePickerDialog picker = (DatePickerDialog) dialog();
		picker.updateDate(2030, 4, 20);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling again lets the set date reach the main screen before the title is read.
		dialog();
		assertEquals("2030年 5月", text(R.id.title));
	}

	@Test
	public void searchOpensTheDetailsOfALunarDate() {
		shadowOf(main).clickMenuItem(R.id.search);
		// The search menu item starts the search screen with no date extras.
		assertEquals(".search_date 0 0 0", started(shadowOf(main)));
		search_date search = Robolectric.setupActivity(search_date.class);
		ViewGroup form = (ViewGroup) ((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText("2025 13 1");
		// Month 13 has no lunar date, so a toast shows and nothing starts.
		form.getChildAt(1).performClick();
		assertEquals(search.getString(R.string.notfound), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(search).getNextStartedActivity());
		((EditText) form.getChildAt(0)).setText("2025 8 15");
		form.getChildAt(1).performClick();
		assertEquals(".selected_date_details 2025 9 6", started(shadowOf(search)));
	}

	@Test
	public void aboutShowsTutorialAndOpensTheStorePage() {
		shadowOf(main).clickMenuItem(R.id.menuabout);
		AlertDialog about = (AlertDialog) dialog();
		// The negative button opens the tutorial alert, the positive one the store link for the
		// package.
		about.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(main.getString(R.string.tutorial), shadowOf((AlertDialog) dialog()).getMessage());
		about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		dialog();
		assertEquals("market://details?id=com.brimeren.chinesecalendar",
				shadowOf(main).getNextStartedActivity().getDataString());
	}

	private static String details(Intent intent) {
		// Builds the details activity from the given intent and returns the text of the one view
		// it shows.
		Activity details = Robolectric.buildActivity(selected_date_details.class, intent).setup().get();
		return ((TextView) ((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
	}

	@Test
	public void detailsOfAGivenDateOrToday() {
		// Lunar 8 15 falls on 2025-10-06, so 中秋 appears; no solar term falls that day, so there is
		// no term line.
		assertEquals("2025-10-6 週一\n乙巳(蛇)年八月十五\n中秋\n宜：築堤\n忌：開市\n沖虎 喜神東南\n閉",
				details(new Intent().putExtra("YEAR", 2025).putExtra("MONTH", 9).putExtra("DAY", 6)));
		assertTrue(details(null).startsWith(today));
	}

	@Test
	public void widgetShowsTodayRedrawsHourlyAndOpensDetails() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
		int id = widgets.createWidget(CalendarWidgetProvider.class, R.layout.calendarwidget1);
		TextView line1 = widgets.getViewFor(id).findViewById(R.id.textViewline1);
		assertTrue(line1.getText().toString().startsWith(today));
		new CalendarWidgetProvider().onEnabled(app);
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		// Enabling the provider schedules an alarm that repeats every hour.
		assertEquals(3600000, alarm.getIntervalMs());
		// Clearing the text first shows that the alarm itself redraws it.
		line1.setText("");
		alarms.fireAlarm(alarm);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(line1.getText().toString().startsWith(today));
		widgets.getViewFor(id).performClick();
		// A widget tap opens details with no date extras, which means today.
		assertEquals(".selected_date_details 0 0 0", started(shadowOf(app)));
		new CalendarWidgetProvider().onDisabled(app);
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}
}
