/*
 * Fills the home-screen widget's text for the current moment and pushes it to every placed widget.
 * updateViews sets a RemoteViews from a new ChineseCalendar set to now: a Gregorian date line, a
 * lunar year/month/day/hour line, the day's solar term or festival, and good and bad activity
 * lines. onReceive handles the broadcast from the hourly alarm that CalendarWidgetProvider
 * schedules, and that provider's onUpdate also calls updateViews.
 */
package com.brimeren.chinesecalendar;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.widget.RemoteViews;

import com.brimeren.lunar.ChineseCalendar;

import java.util.Calendar;

public class CalendarWidgetAlarmRecv extends BroadcastReceiver {
    public static void updateViews(Context context,RemoteViews view) {
    	Resources res = context.getResources();
    	
    	ChineseCalendar calendarhelper = new ChineseCalendar(res);
     	String yearText,hourText;
    	Calendar curCal = Calendar.getInstance();
    	// The minute is fixed at 30 and the second at 0, so every update within one hour passes
    	// the helper the same time.
    	calendarhelper.setDateTime(curCal.get(Calendar.YEAR), curCal
				.get(Calendar.MONTH), curCal.get(Calendar.DAY_OF_MONTH),
				curCal.get(Calendar.HOUR_OF_DAY), 30, 0);
    	yearText = calendarhelper.getYearText();

    	hourText = calendarhelper.getHourText();
    	
        String monthText = calendarhelper.getMonthText();
        String dayText = calendarhelper.getDayText();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes a seven-entry array from
        // 0; Saturday gives index 6.
        String dow =res.getStringArray(R.array.DAY_OF_WEEK)[curCal.get(Calendar.DAY_OF_WEEK) - 1];
        // Calendar.MONTH is 0-based, so 1 is added for display: MONTH 11 shows as 12.
        int month=curCal.get(Calendar.MONTH) + 1;
         
        view.setTextViewText(R.id.textViewline1, curCal.get(Calendar.YEAR)+"-"+month+"-"+curCal.get(Calendar.DAY_OF_MONTH)+" "+dow);
        view.setTextViewText(R.id.textViewline2, yearText
				+ res.getString(R.string.year) + monthText
				+ dayText + hourText
				 + res.getString(R.string.hour));
        Calendar solar=calendarhelper.getSolarTermDate();
        Calendar moon=calendarhelper.getFestivalDate();
        // The solar term is checked before the festival, so a day with both shows only the term.
        // Matching compares month and day, not year. Any exception in this block is swallowed,
        // which leaves the three right-hand lines without new text while the good and bad lines
        // below still run.
        try
        {
        if (curCal.get(Calendar.MONTH)==solar.get(Calendar.MONTH) && curCal.get(Calendar.DAY_OF_MONTH)==solar.get(Calendar.DAY_OF_MONTH))
        	view.setTextViewText(R.id.textViewline1r, calendarhelper.getSolarTermName());
        else
        	if (curCal.get(Calendar.MONTH)==moon.get(Calendar.MONTH) && curCal.get(Calendar.DAY_OF_MONTH)==moon.get(Calendar.DAY_OF_MONTH))
            	view.setTextViewText(R.id.textViewline1r,calendarhelper.getFestivalName());
        	else
        		view.setTextViewText(R.id.textViewline1r, " ");
        view.setTextViewText(R.id.textViewline4r, res.getString(R.string.crash)+calendarhelper.getCrashText()+calendarhelper.getJoyText());
        view.setTextViewText(R.id.textViewline3r,calendarhelper.getDayRemark().trim());
        }
        catch (Exception e){}
        // The first matching special day wins, in this order: upsock, year break, month break,
        // four depart, four end. Each uses fixed good and bad strings, and only when none applies
        // are the helper's own good and bad texts shown.
        if (calendarhelper.isUpsock()) {
			view.setTextViewText(R.id.textViewline3,
					res.getString(R.string.good) + res.getString(R.string.shortupsock));
			view.setTextViewText(R.id.textViewline4,
					res.getString(R.string.bad) + res.getString(R.string.shortupsock1));
		} else if (calendarhelper.isYearBreak()) {
			view.setTextViewText(R.id.textViewline3,
					res.getString(R.string.good) + res.getString(R.string.shortyearbreak));
			view.setTextViewText(R.id.textViewline4,
					res.getString(R.string.bad) + res.getString(R.string.shortyearbreak1));
		} else if (calendarhelper.isMonthBreak()) {
			view.setTextViewText(R.id.textViewline3,
					res.getString(R.string.good) + res.getString(R.string.shortmonthbreak));
			view.setTextViewText(R.id.textViewline4,
					res.getString(R.string.bad) + res.getString(R.string.shortmonthbreak1));
		} else if (calendarhelper.isFourDepart()) {
			view.setTextViewText(R.id.textViewline3,
					res.getString(R.string.good) + res.getString(R.string.shortfourdepart));
			view.setTextViewText(R.id.textViewline4,
					res.getString(R.string.bad) + res.getString(R.string.shortfourdepart1));
		} else if (calendarhelper.isFourEnd()) {
			view.setTextViewText(R.id.textViewline3,
					res.getString(R.string.good) + res.getString(R.string.shortfourend));
			view.setTextViewText(R.id.textViewline4,
					res.getString(R.string.bad) + res.getString(R.string.shortfourend1));
		}
		else { 
			view.setTextViewText(R.id.textViewline3,
					res.getString(R.string.good) + calendarhelper.getGoodText());
			view.setTextViewText(R.id.textViewline4,
					res.getString(R.string.bad) + calendarhelper.getBadText());
		}
    	
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    	// One RemoteViews is filled once, and the same object is then sent to every widget id.
    	RemoteViews updateViews = new RemoteViews(context.getPackageName(),
                R.layout.calendarwidget1);

    	updateViews(context, updateViews);
    	// The tap handler is set here as well as in the provider's onUpdate, so an alarm-driven
    	// update also carries it.
    	updateViews.setOnClickPendingIntent(R.id.widgetframelayout, PendingIntent
    			.getActivity(context, 0,
    					new Intent(context, selected_date_details.class), 0));
        // Push update for this widget to the home screen
    	ComponentName thisWidget = new ComponentName(context, CalendarWidgetProvider.class);
    	AppWidgetManager manager = AppWidgetManager.getInstance(context);
    	// With no widget placed, the array is empty and nothing is pushed.
    	int[] appWidgetIds = manager.getAppWidgetIds(thisWidget);
    	for (int widgetId : appWidgetIds)
    		manager.updateAppWidget(widgetId, updateViews);
    	
    }

}
