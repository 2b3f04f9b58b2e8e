package com.brimeren.chinesecalendar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.util.Calendar;

public class CalendarWidgetProvider extends AppWidgetProvider {

	/**
	 * Runs when the last widget is removed. The intent and request code 0 match onEnabled's, so
	 * cancel finds that alarm.
	 */
	@Override
	public void onDisabled(Context context) {
		
		super.onDisabled(context);

		// cancel the repeating alarm
		Intent intent = new Intent(context, CalendarWidgetAlarmRecv.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		// Create an intent that will be used to start the alarm
		// receiver which
		// updates the widget view.
		Calendar curCal = Calendar.getInstance();
		// HOUR is the 12-hour field (0–11). Setting 12 carries into the next half-day through
		// lenient fields: 23:40 becomes 00:00 next day.
		int ch=curCal.get(Calendar.HOUR) + 1;
		if (ch == 24) ch=0;
		curCal.set(Calendar.HOUR, ch);
		curCal.set(Calendar.MINUTE, 00);
		// The first fire is one second past the next full hour, for example 14:37 gives 15:00:01.
		curCal.set(Calendar.SECOND, 1);
		curCal.set(Calendar.MILLISECOND, 0);
		Intent intent = new Intent(context,
				CalendarWidgetAlarmRecv.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(
				context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

		// Set a repeating alarm on the ALARM service. The alarm
		// first fires at the start of the next hour, then repeats
		// hourly using the pending intent.
		AlarmManager alarms = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// RTC does not wake the device, so a fire during sleep is delivered on the next wake.
		alarms.setRepeating(AlarmManager.RTC, curCal.getTimeInMillis(), AlarmManager.INTERVAL_HOUR, pendingIntent);

	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		// Redraws each given id at once instead of waiting for the next alarm.
		final int N = appWidgetIds.length;
		for (int i=0; i<N; i++) {
			int appWidgetId = appWidgetIds[i];

			RemoteViews updateViews = new RemoteViews(context
					.getPackageName(), R.layout.calendarwidget1);

			updateViews.setOnClickPendingIntent(
					R.id.widgetframelayout, PendingIntent
							.getActivity(context, 0,
									new Intent(context, selected_date_details.class), 0));
			CalendarWidgetAlarmRecv.updateViews(context, updateViews);
			appWidgetManager.updateAppWidget(appWidgetId, updateViews);
		}
	}
}
