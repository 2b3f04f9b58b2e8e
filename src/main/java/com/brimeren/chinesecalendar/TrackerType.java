/*
 * Two constants naming kinds of analytics tracker.
 */
package com.brimeren.chinesecalendar;

public enum TrackerType {
	APP_TRACKER, GLOBAL_TRACKER
}
