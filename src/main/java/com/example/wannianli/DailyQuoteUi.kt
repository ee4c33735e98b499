/*
 * Pairs a quote's text with where it is from, as one value.
 */
package com.example.wannianli

data class DailyQuoteUi(
    val text: String,
    val from: String,
)
