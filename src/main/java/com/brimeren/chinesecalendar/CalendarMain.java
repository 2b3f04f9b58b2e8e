/*
 * Shows one Gregorian month as a grid, with a header giving the year and month and the matching
 * lunar year and month. The user can change month with the arrows, left and right swipes, a date
 * picker or a today menu item. The one Calendar field holds the shown month. Navigation ends in
 * showMonth, which moves that field to day 1 of the target month and calls refreshCalendar to
 * rebuild the adapter and the header.
 */
package com.brimeren.chinesecalendar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.gesture.Gesture;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.GridView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.brimeren.lunar.ChineseCalendar;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarMain extends SherlockFragmentActivity implements
		android.gesture.GestureOverlayView.OnGesturePerformedListener {

	private CalendarAdapter adapter;
	private ChineseCalendar calendarHelper;
	private GestureLibrary gestureLibrary;
	Calendar calendar;
    /**
     * app is static, so every new instance's onCreate overwrites it and all instances share the
     * last value.
     */
    private static CalendarApplication app;
    private AdView adView;
    Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);		
		setContentView(R.layout.calendar_main);
        context=this;
        CalendarApplication application = (CalendarApplication) getApplication();
        // The app tracker is created on first request and reused afterwards. The screen name sent
        // is the class's simple name.
        Tracker t = application.getTracker(TrackerType.APP_TRACKER);

        t.setScreenName(getClass().getSimpleName());
        t.send(new HitBuilders.ScreenViewBuilder().build());
        getSupportActionBar().show();
        app = (CalendarApplication) getApplication();
		calendarHelper = app.getCalendarHelper();
	    gestureLibrary = app.getGestureLibrary();
        adView = (AdView) findViewById(R.id.adView);
        AdLoader.load(adView);


		GestureOverlayView gestureView = (GestureOverlayView) findViewById(R.id.CalendarViewGesture);
		gestureView.addOnGesturePerformedListener(this);

		// Both colors are transparent, so a swipe is still recognized but its stroke is never
		// drawn over the grid.
		gestureView.setGestureColor(Color.TRANSPARENT);
		gestureView.setUncertainGestureColor(Color.TRANSPARENT);

		calendar = Calendar.getInstance();
		
		// The adapter is given this same Calendar instance, which showMonth later changes in
		// place, and refreshCalendar asks the adapter to rebuild.
		adapter = new CalendarAdapter(this, calendar, calendarHelper);
		GridView gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(adapter);

		
		updateHeader();
		TextView previous = (TextView) findViewById(R.id.previous);
		previous.setOnClickListener(new PreviousClickListener(this));
		TextView next = (TextView) findViewById(R.id.next);
		next.setOnClickListener(new NextClickListener(this));
		
		gridview.setOnItemClickListener(new DateItemClickListener(this));
		
	}
	/**
	 * The title adds 1 because Calendar.MONTH is 0-based, so MONTH 0 shows as 1. The lunar helper
	 * is then set to the shown date at midnight, with the month passed still 0-based. Its year
	 * text, year subtitle and month text fill the second line.
	 */
	private void updateHeader() {
		TextView titleBox = (TextView) this.findViewById(R.id.title);
		titleBox.setText(calendar.get(Calendar.YEAR)
				+ getResources().getString(R.string.year)
				+ " "
				+ (calendar.get(Calendar.MONTH) + 1)
				+ getResources().getString(R.string.month));
		TextView tv = (TextView) findViewById(R.id.selectedinfo);
		calendarHelper.setDateTime(calendar.get(Calendar.YEAR), calendar
				.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0,
				0, 0);
		Resources res = this.getResources();
		tv.setText(calendarHelper.getYearText() + "(" + calendarHelper.getYearSubtitle() + ")"
				+ res.getString(R.string.year) + " " + calendarHelper.getMonthText());
	}

	/**
	 * roll changes only the named field, so rolling MONTH back from January of year Y gives
	 * December of Y, and a second roll makes it December of Y-1. The guard makes the method do
	 * nothing while January 1900 is shown.
	 */
	public void goToPreviousMonth() {
		Calendar previous = (Calendar) calendar.clone();
		if (previous.get(Calendar.MONTH) != Calendar.JANUARY
				|| previous.get(Calendar.YEAR) != 1900) {
			previous.roll(Calendar.MONTH, -1);
			if (previous.get(Calendar.MONTH) == Calendar.DECEMBER) {
				previous.roll(Calendar.YEAR, -1);
			}
			showMonth(previous);
		}
	}

	protected void openDateDetails(int year, int month, int day) {
		Intent intent = new Intent(this, selected_date_details.class);
		intent.putExtra("YEAR", year);
		intent.putExtra("MONTH", month);
		intent.putExtra("DAY", day);
		startActivity(intent);

	}


	/**
	 * Only the year and month of temp are used and the day is forced to 1. After any navigation,
	 * the header's lunar line is therefore computed for the first of the month.
	 */
	protected void showMonth(Calendar temp) {

		calendar.set(temp.get(Calendar.YEAR), temp.get(Calendar.MONTH), 1);
	
		refreshCalendar();
	}

	/**
	 * Mirror of goToPreviousMonth: December of Y rolls to January of Y, then to January of Y+1.
	 * Nothing happens once December 2100 is shown.
	 */
	protected void goToNextMonth() {
		Calendar next = (Calendar) calendar.clone();
		if (next.get(Calendar.MONTH) != Calendar.DECEMBER || next.get(Calendar.YEAR) != 2100) {
			next.roll(Calendar.MONTH, 1);
			if (next.get(Calendar.MONTH) == Calendar.JANUARY) {
				next.roll(Calendar.YEAR, 1);
			}
			showMonth(next);
		}
	}

	public void refreshCalendar() {
		adapter.rebuild();
		adapter.notifyDataSetChanged();
	
		updateHeader();
	}

	@Override
	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getSupportMenuInflater().inflate(R.menu.activity_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Every prediction scoring above 1.0 is acted on. A "left" swipe moves forward a month, a
	 * "right" swipe moves back, and other gesture names are ignored.
	 */
	@Override
	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
		ArrayList<Prediction> predictions = gestureLibrary.recognize(gesture);
		for (Prediction prediction : predictions) {
			if (prediction.score > 1.0) {
				if (prediction.name.equals("left")) {
					goToNextMonth();
				} else if (prediction.name.equals("right")) {
					goToPreviousMonth();

				}
			}
		}

	}

	/**
	 * Returns true for every id, including ids not listed in the switch.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		case R.id.menugototoday:
			goToToday();
			break;
		case R.id.menusetdate:
			showDatePicker();
			break;
		case R.id.search:
			startActivity(new Intent(this, search_date.class));
			break;
		case R.id.menuabout:
			AlertDialog.Builder ad = new AlertDialog.Builder(this);
			ad.setTitle(getResources().getString(R.string.about));
			ad.setMessage(getResources().getString(R.string.aboutdetails));
			ad.setNegativeButton(getResources().getString(
					R.string.pick_date_tutorial), new TutorialListener(this));
			ad.setPositiveButton(
					getResources().getString(R.string.googlemarket),
					new MarketListener(this));
			ad.create().show();
			break;

		default:

			break;
		}
		return true;
	}

	/**
	 * The month goes into the bundle 0-based, as Calendar stores it, together with a callfrom
	 * value of "main".
	 */
	public void showDatePicker() {
		Bundle bundle = new Bundle();
		bundle.putInt("year", calendar.get(Calendar.YEAR));
		bundle.putInt("month", calendar.get(Calendar.MONTH));
		bundle.putInt("day", calendar.get(Calendar.DAY_OF_MONTH));
		bundle.putString("callfrom", "main");
		DialogFragment datePicker = new DatePickerFragment();
		datePicker.setArguments(bundle);
		datePicker.show(getSupportFragmentManager(), "datePicker");
	}

	/**
	 * Jumps to the current month, but like every navigation it lands on day 1 rather than on
	 * today's day.
	 */
	public void goToToday() {

		Calendar today = Calendar.getInstance();
		showMonth(today);
	}
	/**
	 * reportActivityStart here and reportActivityStop in onStop are paired, so analytics sees the
	 * span in which the activity is visible.
	 */
	@Override
    public void onStart() {
    	

		super.onStart();
    	GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    public void onStop() {
    	super.onStop();
    	GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
