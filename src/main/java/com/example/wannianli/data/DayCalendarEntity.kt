/*
 * Immutable value for one calendar day: a date string, weekday number, lunar year, month and day
 * with a leap-month flag, and almanac details as text.
 */
package com.example.wannianli.data

/**
 * As a data class, equals and copy() cover every field.
 */
data class DayCalendarEntity(
    val date: String,
    val weekday: Int,
    val lunarYear: Int,
    val lunarMonth: Int,
    val lunarDay: Int,
    val isLeapMonth: Boolean,
    val solarTerm: String,               // 节气
    val festival: String,                // 节日
    val yi: String,                      // 宜
    val ji: String,                      // 忌
    val shenSha: String,                 // 神煞
    val chongSha: String,                // 冲煞
    val pengZu: String,                  // 彭祖百忌
    val ganZhi: String,
    val naYin: String,
    val zhiShen: String,
)
