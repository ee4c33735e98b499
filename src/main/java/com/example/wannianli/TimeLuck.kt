/*
 * Three-way rating of a time slot as good, bad or neutral.
 */
package com.example.wannianli

enum class TimeLuck {
    GOOD,
    BAD,
    NEUTRAL
}
