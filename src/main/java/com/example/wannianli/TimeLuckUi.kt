/*
 * UI model pairing a time slot's label and range with its rating.
 */
package com.example.wannianli

data class TimeLuckUi(
    val label: String,
    val range: String,
    val luck: TimeLuck
)
