/*
 * Checks the lunar helper against fixed dates: lunar year, animal, month, day and hour; the next
 * solar term; festival lookup past a leap month; and the almanac lines. Each check resets the one
 * shared helper through at().
 */
package com.brimeren.lunar;

import static org.junit.Assert.*;

import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChineseCalendarTest {
	private final ChineseCalendar calendar = new ChineseCalendar(RuntimeEnvironment.getApplication().getResources());

	private ChineseCalendar at(int year, int month, int day) {
		// Months count from 1 here; the time is 23:30, so getHourText gives (23 + 1) / 2 % 12 = 0,
		// 子.
		calendar.setDateTime(year, month - 1, day, 23, 30, 0);
		return calendar;
	}

	private String term(int year, int month, int day) {
		// %tF prints the term's date as yyyy-MM-dd before its name.
		return String.format("%tF", at(year, month, day).getSolarTermDate()) + calendar.getSolarTermName();
	}

	@Test
	public void lunarYearMonthDayAndHour() {
		at(2024, 3, 5);
		assertEquals("甲辰龍正月廿五子", calendar.getYearText() + calendar.getYearSubtitle() + calendar.getMonthText()
				+ calendar.getDayText() + calendar.getHourText());
		assertEquals("閏六月", at(2025, 8, 15).getMonthText());
		assertEquals("丙午馬十一月", at(2026, 12, 16).getYearText() + calendar.getYearSubtitle() + calendar.getMonthText());
	}

	@Test
	public void solarTermsFallOnTheirDayInChinaTime() {
		assertEquals("2024-02-04立春", term(2024, 2, 4));
		// From March 25 the search moves forward to the next term, 清明 on April 4.
		assertEquals("2024-04-04清明", term(2024, 3, 25));
		assertEquals("2024-12-21冬至", term(2024, 12, 10));
		assertEquals("2026-12-22冬至", term(2026, 12, 16));
	}

	@Test
	public void festivalsSkipLeapMonths() {
		// 2009-06-27, the 5th of the leap 5th month, is no 端午.
		assertEquals("七夕", at(2009, 6, 1).getFestivalName());
	}

	@Test
	public void almanacOfTheDay() {
		at(2026, 12, 16);
		assertEquals("馬 喜神東北|建 歲破|出行|動土", calendar.getCrashText() + calendar.getJoyText() + "|"
				+ calendar.getDayRemark() + "|" + calendar.getGoodText() + "|" + calendar.getBadText());
		// The officer repeats on 驚蟄, the day the month's branch moves on.
		assertEquals("除除", at(2024, 3, 4).getDayRemark() + at(2024, 3, 5).getDayRemark());
		// December 20, 2024 is the day before 冬至, hence 四離; the day before 立春 below gives 四絕.
		assertEquals("破 月破 四離", at(2024, 12, 20).getDayRemark());
		assertEquals("成 歲破 四絕", at(2024, 2, 3).getDayRemark());
		assertEquals("收 上朔", at(2024, 2, 29).getDayRemark());
	}
}
