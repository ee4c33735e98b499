/*
 * Checks the almanac functions against library output and stored rows for the same dates. These
 * are Robolectric tests because CalendarRepository needs an application context.
 */
package com.example.wannianli

import androidx.test.core.app.ApplicationProvider
import com.example.wannianli.data.CalendarRepository
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlmanacTest {
    @Test
    fun springFestivalAlmanac() {
        val day = dayCalendarUi(LocalDate.of(2025, 1, 29))
        assertEquals("农历正月初一 春节 戊戌日 青龙", "${day.lunarLabel} ${day.festival} ${day.ganZhiDay} ${day.dayTianShen}")
        assertEquals(12, day.timeLuck.size)
        assertEquals(TimeLuckUi("子时", "00:00-00:59", TimeLuck.BAD), day.timeLuck[0])
        assertEquals(TimeLuck.GOOD, day.timeLuck[2].luck)
    }

    @Test
    fun seedRowReplacesComputedTexts() = runBlocking {
        val repository = CalendarRepository(ApplicationProvider.getApplicationContext())
        val seeded = dayCalendarUi(LocalDate.of(2025, 1, 29), repository.getByDate("2025-01-29"))
        // The stored row for this day supplies these yi and chongSha texts in place of the
        // computed ones.
        assertEquals("祭祀、斋醮、纳财、捕捉、畋猎 冲龙（壬辰）煞北", "${seeded.yi} ${seeded.chongSha}")
        val date = LocalDate.of(2025, 1, 30)
        // For the next day the stored texts equal what the library computes, so both models
        // compare equal.
        assertEquals(dayCalendarUi(date), dayCalendarUi(date, repository.getByDate("2025-01-30")))
    }

    @Test
    fun monthGridIsWholeWeeksFromSunday() {
        val days = monthDays(2025, 2, LocalDate.of(2025, 2, 14))
        assertEquals(35, days.size)
        // The first cell belongs to the previous month, so it is neither current-month nor today,
        // and its hint is empty.
        assertEquals(MonthDayUi(2025, 1, 26, false, false, "廿七", ""), days.first())
        assertEquals(MonthDayUi(2025, 3, 1, false, false, "初二", "龙头节"), days.last())
        assertEquals(listOf(14), days.filter { it.isToday }.map { it.day })
        // Cell 3 is the 29th of the previous month, a lunar first day showing the month name. Cell
        // 8 is the third of the tested month, a solar term.
        assertEquals("正月 立春", "${days[3].lunarLabel} ${days[8].hintLabel}")
    }
}
