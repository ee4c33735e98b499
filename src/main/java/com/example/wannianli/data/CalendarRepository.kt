/*
 * Reads a pipe-separated asset of per-day calendar rows once and keeps them in memory as a map
 * keyed by the date string. Lookups go through getByDate, which triggers the load itself if
 * ensureSeedData has not filled the cache yet. The file is read on the IO dispatcher.
 */
package com.example.wannianli.data

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CalendarRepository(private val context: Context) {

    /**
     * Volatile so that a map assigned on one thread is seen by readers on other threads.
     */
    @Volatile
    private var cache: Map<String, DayCalendarEntity>? = null

    suspend fun ensureSeedData() {
        if (cache != null) return
        // If two rows share a date, associateBy keeps the later one.
        cache = loadSeedFromAssets().associateBy { it.date }
    }

    suspend fun getByDate(date: String): DayCalendarEntity? {
        if (cache == null) ensureSeedData()
        // Returns null when no row's first column exactly equals the given string.
        return cache?.get(date)
    }

    private suspend fun loadSeedFromAssets(): List<DayCalendarEntity> = withContext(Dispatchers.IO) {
        val result = mutableListOf<DayCalendarEntity>()
        // use closes the reader even when parsing throws.
        context.assets.open("seed_calendar.psv").bufferedReader().use { reader ->
            // 跳过表头
            reader.lineSequence().drop(1).forEach { line ->
                if (line.isBlank()) return@forEach
                // Empty fields are kept, so "a||b" splits into three parts, the middle one empty.
                val parts = line.split('|')
                // Rows with fewer than 16 fields are dropped, and fields past index 15 are
                // ignored. A non-numeric value in a toInt column throws and aborts the whole load.
                if (parts.size < 16) return@forEach
                result.add(
                    DayCalendarEntity(
                        date = parts[0],
                        weekday = parts[1].toInt(),
                        lunarYear = parts[2].toInt(),
                        lunarMonth = parts[3].toInt(),
                        lunarDay = parts[4].toInt(),
                        isLeapMonth = parts[5] == "1",
                        solarTerm = parts[6],
                        festival = parts[7],
                        yi = parts[8],
                        ji = parts[9],
                        shenSha = parts[10],
                        chongSha = parts[11],
                        pengZu = parts[12],
                        ganZhi = parts[13],
                        naYin = parts[14],
                        zhiShen = parts[15]
                    )
                )
            }
        }
        result
    }
}
