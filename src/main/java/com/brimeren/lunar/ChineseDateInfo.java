package com.brimeren.lunar;

import android.content.res.Resources;

/** Built once by CalendarApplication; nothing reads it yet. */
public class ChineseDateInfo {
	public ChineseDateInfo(Resources res) {
	}
}
