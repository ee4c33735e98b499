/*
 * Builds display models for a date from the lunar-calendar library: a full day almanac, a month
 * grid, and a rotating quote. Each day is turned into a Solar by year, month and day, and its
 * lunar counterpart supplies the labels. In dayCalendarUi an optional stored row overrides only
 * the text fields (solar term, festival, yi, ji, shenSha, chongSha, pengZu), while the ganzhi,
 * deity and hour labels stay computed. The functions keep no state besides the fixed quote list.
 */
package com.example.wannianli

import com.example.wannianli.data.DayCalendarEntity
import com.nlf.calendar.Solar
import java.time.LocalDate

/** The day's almanac from the lunar library; a seed row's texts replace the computed ones. */
fun dayCalendarUi(date: LocalDate, seed: DayCalendarEntity? = null): DayCalendarUi {
    val solar = Solar.fromYmd(date.year, date.monthValue, date.dayOfMonth)
    val lunar = solar.lunar
    return DayCalendarUi(
        dateLabel = "${date.year}年${date.monthValue}月${date.dayOfMonth}日",
        weekdayLabel = "星期${solar.weekInChinese}",
        lunarLabel = "农历${lunar.monthInChinese}月${lunar.dayInChinese}",
        ganZhiYear = "${lunar.yearInGanZhi}年",
        ganZhiMonth = "${lunar.monthInGanZhi}月",
        ganZhiDay = "${lunar.dayInGanZhi}日",
        shengXiao = lunar.yearShengXiao,
        dayTianShen = lunar.dayTianShen,
        dayType = lunar.dayTianShenType,
        jianChu = lunar.zhiXing,
        xiu = lunar.xiu + lunar.zheng + lunar.animal,
        xiuLuck = lunar.xiuLuck,
        caiShen = lunar.dayPositionCaiDesc,
        xiShen = lunar.dayPositionXiDesc,
        fuShen = lunar.dayPositionFuDesc,
        solarTerm = seed?.solarTerm ?: lunar.jieQi,
        festival = seed?.festival ?: (lunar.festivals + solar.festivals).joinToString(" "),
        yi = seed?.yi ?: lunar.dayYi.joinToString(" "),
        ji = seed?.ji ?: lunar.dayJi.joinToString(" "),
        shenSha = seed?.shenSha
            ?: "吉神 ${lunar.dayJiShen.joinToString(" ")}  凶煞 ${lunar.dayXiongSha.joinToString(" ")}",
        chongSha = seed?.chongSha ?: "冲${lunar.dayChongDesc} 煞${lunar.daySha}",
        pengZu = seed?.pengZu ?: "${lunar.pengZuGan} ${lunar.pengZuZhi}",
        // The library's thirteenth period is the late 子 hour that opens the next day.
        timeLuck = lunar.times.take(12).map {
            // Any label other than exactly "吉" counts as BAD, so an empty or unexpected value
            // reads as bad.
            val luck = if (it.tianShenLuck == "吉") TimeLuck.GOOD else TimeLuck.BAD
            TimeLuckUi("${it.zhi}时", "${it.minHm}-${it.maxHm}", luck)
        },
    )
}

/** The month's cells in whole weeks from Sunday, padded with the neighbouring months' days. */
fun monthDays(year: Int, month: Int, today: LocalDate): List<MonthDayUi> {
    val first = LocalDate.of(year, month, 1)
    val last = first.plusMonths(1).minusDays(1)
    // dayOfWeek runs 1 for Monday to 7 for Sunday, and % 7 turns Sunday into 0, so this is the
    // Sunday on or before the first. When the first is a Saturday (6), six days back gives the
    // 26th of the previous month.
    val start = first.minusDays(first.dayOfWeek.value % 7L)
    // Adds days up to the Saturday: a Friday last day (5) gains one day, a Sunday (0) gains six
    // and a Saturday gains none, so the grid always ends a week.
    val end = last.plusDays(6 - last.dayOfWeek.value % 7L)
    // The end date is included, so the cell count is always a multiple of seven.
    return generateSequence(start) { it.plusDays(1) }.takeWhile { !it.isAfter(end) }.map { date ->
        val solar = Solar.fromYmd(date.year, date.monthValue, date.dayOfMonth)
        val lunar = solar.lunar
        MonthDayUi(
            date.year, date.monthValue, date.dayOfMonth, date.monthValue == month, date == today,
            if (lunar.day == 1) "${lunar.monthInChinese}月" else lunar.dayInChinese,
            (lunar.festivals + solar.festivals).firstOrNull() ?: lunar.jieQi,
        )
    }.toList()
}

private val quotes = listOf(
    DailyQuoteUi("天行健，君子以自强不息。", "《周易·乾·象传》"),
    DailyQuoteUi("千里之行，始于足下。", "《老子》第六十四章"),
    DailyQuoteUi("不积跬步，无以至千里。", "《荀子·劝学》"),
    DailyQuoteUi("路漫漫其修远兮，吾将上下而求索。", "屈原《离骚》"),
)

/**
 * floorMod keeps the index non-negative for days before the epoch: epoch day 0 picks the first
 * quote, and day -1 picks the last.
 */
fun dailyQuote(date: LocalDate): DailyQuoteUi = quotes[Math.floorMod(date.toEpochDay(), quotes.size)]
