/*
 * Launches MainActivity under Robolectric with native graphics and checks the Compose screen.
 * passSplashAndDraw is the shared first step: it sees the app name, advances the virtual clock,
 * expects today's quote, then renders the decor view into a bitmap. The pixel tests compare the
 * left edge at mid-height with the light or night palette. Another test taps a day, and another
 * swaps in the preview screen.
 */
package com.example.wannianli

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.example.wannianli.ui.theme.PaperDark
import com.example.wannianli.ui.theme.PaperLight
import java.io.File
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun passSplashAndDraw(): Bitmap {
        rule.onNodeWithText(rule.activity.getString(R.string.app_name)).assertIsDisplayed()
        // Virtual time must carry the screen past the splash, or the quote assertion below fails.
        rule.mainClock.advanceTimeBy(2_000)
        rule.onNodeWithText(dailyQuote(LocalDate.now()).text, substring = true).assertIsDisplayed()
        val view = rule.activity.window.decorView
        return Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    /** The README's start command: the splash, then the home, written to target/screen.png. */
    @Test
    fun startShowsSplashThenHome() {
        val screen = passSplashAndDraw()
        // The relative path resolves against the working directory, and outputStream throws if
        // target is missing.
        File("target/screen.png").outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertEquals(PaperLight.toArgb(), screen.getPixel(1, screen.height / 2))
    }

    @Test
    @Config(qualifiers = "night")
    fun nightUsesDarkPalette() {
        val screen = passSplashAndDraw()
        assertEquals(PaperDark.toArgb(), screen.getPixel(1, screen.height / 2))
    }

    @Test
    fun tappingADayShowsItsAlmanacAndHidesTheHeader() {
        passSplashAndDraw()
        // Chooses the 1st, or the 2nd when today is the 1st, so the tapped day is never today.
        val target = LocalDate.now().let { it.withDayOfMonth(if (it.dayOfMonth == 1) 2 else 1) }
        // Neighbouring-month cells or other text may show the same number, so the first match is
        // tapped.
        rule.onAllNodesWithText("${target.dayOfMonth}").onFirst().performClick()
        rule.onNodeWithText(dayCalendarUi(target).lunarLabel).assertIsDisplayed()
        // Once a day is selected, the header holding the quote is no longer displayed.
        rule.onNodeWithText(dailyQuote(target).text, substring = true).assertIsNotDisplayed()
    }

    @Test
    fun previewShowsEveryFieldOfTheSampleDay() {
        rule.runOnUiThread { rule.activity.setContent { WanNianLiScreenPreview() } }
        // Substring matching is used because fields may be shown inside longer texts.
        sampleDay().run { listOf(lunarLabel, ganZhiDay, xiu, caiShen, festival, yi, ji, shenSha, chongSha, pengZu) }
            .forEach { rule.onNodeWithText(it, substring = true).assertExists() }
    }
}
