/*
 * Sets a row's text colour in WanNianLiScreen: onBackground, secondary or primary.
 */
package com.example.wannianli

enum class InfoTone {
    NEUTRAL,
    WARN,
    IMPORTANT
}
