package com.brimeren.chinesecalendar;

import android.app.Application;
import android.content.Context;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;

import com.brimeren.lunar.ChineseCalendar;
import com.brimeren.lunar.ChineseDateInfo;
import com.google.android.gms.analytics.l;
import com.google.android.gms.analytics.v;

import java.util.HashMap;

public class CalendarApplication extends Application {
	private ChineseCalendar calendarHelper;
	private ChineseDateInfo dateInfo;
	private GestureLibrary gestureLibrary;
	private boolean trackingEnabled = true;
	public ChineseCalendar getCalendarHelper() {
		return calendarHelper;
	}
	
	
	HashMap<TrackerType, v> trackers = new HashMap<TrackerType, v>();

	  /**
	   * Trackers are built once per type and then cached, so repeat calls return the same one. The
	   * method is synchronized so two callers cannot build two trackers for one type.
	   */
	  public synchronized v getTracker(TrackerType trackerType) {
	    if (!trackers.containsKey(trackerType)) {
	      l analytics = l.a((Context) this);
	      v t;
	     analytics.g().a(0);
	  	// APP_TRACKER is built from a string id. Every other type is built from the global_tracker
	  	// XML resource.
	  	if (trackerType==TrackerType.APP_TRACKER)
	    	t = analytics.a("UA-XXXXXXXX-X");
	    
	  	else
	    	t = analytics.a(R.xml.global_tracker);

	      t.c(true);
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
		// These shared helpers exist only after onCreate; until then the getters return null.
		// Activities read them rather than building their own.
		calendarHelper = new ChineseCalendar(getResources());
	    dateInfo =new ChineseDateInfo(getResources());
		gestureLibrary = GestureLibraries.fromRawResource(this, R.raw.gestures);
		gestureLibrary.load();

	}


}
