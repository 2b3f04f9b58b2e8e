/*
 * Builds the app-wide objects once in onCreate: a lunar calendar helper, a date-info object and a
 * gesture library read from a raw resource. Activities fetch them through getters instead of
 * building their own. Google Analytics trackers are made lazily, one per TrackerType, and cached
 * for the life of the process.
 */
package com.brimeren.chinesecalendar;

import android.app.Application;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;

import com.brimeren.lunar.ChineseCalendar;
import com.brimeren.lunar.ChineseDateInfo;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class CalendarApplication extends Application {
	private ChineseCalendar calendarHelper;
	private ChineseDateInfo dateInfo;
	private GestureLibrary gestureLibrary;
	private boolean trackingEnabled = true;
	public ChineseCalendar getCalendarHelper() {
		return calendarHelper;
	}
	
	
	HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();

	  /**
	   * Synchronized so that two threads asking for an uncached type cannot both create and store
	   * a tracker. The check, create and put run as one step, and later calls return the cached
	   * instance.
	   */
	  public synchronized Tracker getTracker(TrackerType trackerType) {
	    if (!trackers.containsKey(trackerType)) {
	      GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
	      Tracker t;
	     analytics.getLogger().setLogLevel(0);
	  	// APP_TRACKER is built from a property id string; every other type is built from the
	  	// global_tracker XML configuration.
	  	if (trackerType==TrackerType.APP_TRACKER)
	    	t = analytics.newTracker("UA-XXXXXXXX-X");
	    
	  	else
	    	t = analytics.newTracker(R.xml.global_tracker);

	      t.enableExceptionReporting(true);
	      trackers.put(trackerType, t);
	
	
	    }
	    return trackers.get(trackerType);
	  }

	public GestureLibrary getGestureLibrary() {
		return gestureLibrary;
	}



	public ChineseDateInfo getDateInfo() {
		return dateInfo;
	}



	@Override
	public void onCreate() {
		super.onCreate();
		calendarHelper = new ChineseCalendar(getResources());
	    dateInfo =new ChineseDateInfo(getResources());
		gestureLibrary = GestureLibraries.fromRawResource(this, R.raw.gestures);
		gestureLibrary.load();

	}


}
