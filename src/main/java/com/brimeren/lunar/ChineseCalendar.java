package com.brimeren.lunar;

import static android.icu.util.ChineseCalendar.*;

import android.content.res.Resources;

import com.brimeren.chinesecalendar.R;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Lunar date and almanac of a day. Lunar dates are android.icu's; solar terms come from the sun's
 * apparent longitude (truncated VSOP87, after Meeus) in China time.
 */
public class ChineseCalendar {
	/** Earth's longitude: per power of time, triplets of amplitude, phase and frequency. */
	private static final double[][] EARTH = {
			{ 175347046, 0, 0, 3341656, 4.6692568, 6283.07585, 34894, 4.6261, 12566.1517, 3497, 2.7441, 5753.3849,
					3418, 2.8289, 3.5231, 3136, 3.6277, 77713.7715, 2676, 4.4181, 7860.4194, 2343, 6.1352, 3930.2097,
					1324, 0.7425, 11506.7698, 1273, 2.0371, 529.691, 1199, 1.1096, 1577.3435, 990, 5.233, 5884.927,
					902, 2.045, 26.298, 857, 3.508, 398.149, 780, 1.179, 5223.694, 753, 2.533, 5507.553, 505, 4.583,
					18849.228, 492, 4.205, 775.523, 357, 2.92, 0.067, 317, 5.849, 11790.629, 284, 1.899, 796.298, 271,
					0.315, 10977.079, 243, 0.345, 5486.778, 206, 4.806, 2544.314, 205, 1.869, 5573.143, 202, 2.458,
					6069.777 },
			{ 628331966747.0, 0, 0, 206059, 2.678235, 6283.07585, 4303, 2.6351, 12566.1517, 425, 1.59, 3.523 },
			{ 52919, 0, 0, 8720, 1.0721, 6283.0758 } };
	/** Lunar month and day of each of R.string.festivals. */
	private static final int[] FESTIVALS = { 1, 1, 1, 15, 5, 5, 7, 7, 8, 15, 9, 9, 12, 8 };

	private final Resources res;
	private final Calendar day = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
	private final android.icu.util.ChineseCalendar lunar = new android.icu.util.ChineseCalendar(
			android.icu.util.TimeZone.getTimeZone("GMT"));
	private int hour;
	private int index;

	public ChineseCalendar(Resources res) {
		this.res = res;
	}

	public void setDateTime(int year, int month, int dayOfMonth, int hour, int minute, int second) {
		day.clear();
		day.set(year, month, dayOfMonth);
		lunar.setTimeInMillis(day.getTimeInMillis());
		this.hour = hour;
	}

	private void setDay(long millis) {
		day.setTimeInMillis(millis);
		lunar.setTimeInMillis(millis);
	}

	/** Sets the day to a lunar date, its year by Gregorian number; an impossible one throws. */
	public Calendar getSolarDate(int year, int month, int dayOfMonth) {
		android.icu.util.Calendar find = (android.icu.util.Calendar) lunar.clone();
		find.setLenient(false);
		find.clear();
		find.set(EXTENDED_YEAR, year + 2637);
		find.set(MONTH, month - 1);
		find.set(DAY_OF_MONTH, dayOfMonth);
		setDay(find.getTimeInMillis());
		return date(0);
	}

	private Calendar date(int offset) {
		Calendar date = Calendar.getInstance();
		date.clear();
		date.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH) + offset);
		return date;
	}

	private String text(int id, int at, int length) {
		return res.getString(id).substring(at * length, at * length + length);
	}

	private String number(int n) {
		return n <= 10 ? text(R.string.numbers, n - 1, 1) : text(R.string.numbers, 9, 1) + number(n - 10);
	}

	/** The lunar year's place in the 60-year cycle, 0 = 甲子. */
	private int year() {
		return lunar.get(YEAR) - 1;
	}

	public String getYearText() {
		return text(R.string.stems, year() % 10, 1) + text(R.string.branches, year() % 12, 1);
	}

	public String getYearSubtitle() {
		return text(R.string.animals, year() % 12, 1);
	}

	public String getMonthText() {
		int month = lunar.get(MONTH) + 1;
		return (lunar.get(IS_LEAP_MONTH) == 1 ? res.getString(R.string.leap) : "")
				+ (month == 1 ? res.getString(R.string.first) : number(month)) + res.getString(R.string.month);
	}

	public String getDayText() {
		int dayOfMonth = lunar.get(DAY_OF_MONTH);
		return dayOfMonth > 10 && dayOfMonth % 10 == 0 ? number(dayOfMonth / 10) + number(10)
				: text(R.string.dayprefix, (dayOfMonth - 1) / 10, 1) + number((dayOfMonth - 1) % 10 + 1);
	}

	public String getHourText() {
		return text(R.string.branches, (hour + 1) / 2 % 12, 1);
	}

	/** In degrees, at a Julian day in UT. */
	private static double sun(double julianDay) {
		double centuries = (julianDay - 2451545) / 36525;
		double tau = (julianDay + (64 + 101.5 * centuries + 34.5 * centuries * centuries) / 86400 - 2451545) / 365250;
		double longitude = 0;
		for (int power = EARTH.length - 1; power >= 0; power--) {
			double sum = 0;
			for (int i = 0; i < EARTH[power].length; i += 3)
				sum += EARTH[power][i] * Math.cos(EARTH[power][i + 1] + EARTH[power][i + 2] * tau);
			longitude = longitude * tau + sum;
		}
		double node = Math.toRadians(125.04 - 19341.36 * tau);
		double mean = Math.toRadians(280.4665 + 360007.698 * tau);
		return ((Math.toDegrees(longitude / 1e8) + 180
				- (20.58 + 17.2 * Math.sin(node) + 1.32 * Math.sin(2 * mean)) / 3600) % 360 + 360) % 360;
	}

	/** At the end of the set day plus offset days, in China time. */
	private double sunAtEnd(int offset) {
		return sun(day.getTimeInMillis() / 86400000.0 + offset + 2440588.5 - 1 / 3.0);
	}

	/** The solar term (0 = 小寒) on the set day plus offset days, or -1. */
	private int term(int offset) {
		int before = (int) (sunAtEnd(offset - 1) / 15), after = (int) (sunAtEnd(offset) / 15);
		return before == after ? -1 : (after + 5) % 24;
	}

	public Calendar getSolarTermDate() {
		int offset = 0;
		while ((index = term(offset)) < 0)
			offset++;
		return date(offset);
	}

	public String getSolarTermName() {
		getSolarTermDate();
		return text(R.string.terms, index, 2);
	}

	public Calendar getFestivalDate() {
		android.icu.util.Calendar scan = (android.icu.util.Calendar) lunar.clone();
		for (int offset = 0;; offset++, scan.add(DATE, 1))
			for (index = 0; index < 7; index++)
				if (scan.get(IS_LEAP_MONTH) == 0 && scan.get(MONTH) + 1 == FESTIVALS[2 * index]
						&& scan.get(DAY_OF_MONTH) == FESTIVALS[2 * index + 1])
					return date(offset);
	}

	public String getFestivalName() {
		getFestivalDate();
		return text(R.string.festivals, index, 2);
	}

	/** Counted from 1900-01-01, a 甲戌 (10) day. */
	private int getDayCycle() {
		return (int) Math.floorMod(day.getTimeInMillis() / 86400000 + 25567 + 10, 60L);
	}

	/** 寅 (2) from 立春 at 315 degrees, then one more at each 節, 30 degrees on. */
	private int getMonthBranch() {
		return ((int) ((sunAtEnd(0) + 45) % 360 / 30) + 2) % 12;
	}

	private int getOfficer() {
		return (getDayCycle() - getMonthBranch() + 12) % 12;
	}

	public boolean isYearBreak() {
		return getDayCycle() % 12 == (year() + 6) % 12;
	}

	public boolean isMonthBreak() {
		return getDayCycle() % 12 == (getMonthBranch() + 6) % 12;
	}

	/** The day before 春分, 夏至, 秋分 or 冬至. */
	public boolean isFourDepart() {
		return term(1) % 6 == 5;
	}

	/** The day before 立春, 立夏, 立秋 or 立冬. */
	public boolean isFourEnd() {
		return term(1) % 6 == 2;
	}

	/** 上朔: 癸亥 (59) in a 甲 year, six days on for each later stem. */
	public boolean isUpsock() {
		return getDayCycle() == (59 + 6 * (year() % 10)) % 60;
	}

	public String getCrashText() {
		return text(R.string.animals, (getDayCycle() + 6) % 12, 1);
	}

	public String getJoyText() {
		return " " + res.getString(R.string.joy) + text(R.string.joydirections, getDayCycle() % 5, 2);
	}

	public String getDayRemark() {
		boolean[] special = { isUpsock(), isYearBreak(), isMonthBreak(), isFourDepart(), isFourEnd() };
		String remark = text(R.string.officers, getOfficer(), 1);
		for (int i = 0; i < special.length; i++)
			if (special[i])
				remark += " " + text(R.string.specialdays, i, 2);
		return remark;
	}

	public String getGoodText() {
		return res.getStringArray(R.array.goodtexts)[getOfficer()];
	}

	public String getBadText() {
		return res.getStringArray(R.array.badtexts)[getOfficer()];
	}
}
