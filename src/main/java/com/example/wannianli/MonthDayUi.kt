/*
 * UI model for one day cell in a month grid, with display labels.
 */
package com.example.wannianli

data class MonthDayUi(
    val year: Int,
    val month: Int,
    val day: Int,
    val isCurrentMonth: Boolean,
    val isToday: Boolean,
    val lunarLabel: String,
    val hintLabel: String
)
