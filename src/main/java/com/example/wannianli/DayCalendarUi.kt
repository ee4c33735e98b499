/*
 * Immutable set of display strings for one day. WanNianLiScreen prints each field in a labelled
 * row, and shows the timeLuck entries three to a row.
 */
package com.example.wannianli

data class DayCalendarUi(
    val dateLabel: String,
    val weekdayLabel: String,
    val lunarLabel: String,
    val ganZhiYear: String,
    val ganZhiMonth: String,
    val ganZhiDay: String,
    val shengXiao: String,
    val dayTianShen: String,
    val dayType: String,
    val jianChu: String,
    val xiu: String,
    val xiuLuck: String,
    val caiShen: String,
    val xiShen: String,
    val fuShen: String,
    val solarTerm: String,
    val festival: String,
    val yi: String,
    val ji: String,
    val shenSha: String,
    val chongSha: String,
    val pengZu: String,
    val timeLuck: List<TimeLuckUi>
)
