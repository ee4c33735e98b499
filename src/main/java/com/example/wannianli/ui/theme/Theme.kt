/*
 * Builds the app's Material 3 theme. It takes the color scheme from the dark-mode flag, or from
 * wallpaper-based dynamic colors when those are requested on Android 12 or newer. It then wraps
 * the content in MaterialTheme with the shared Typography.
 */
package com.example.wannianli.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * Light ink on dark paper; roles not set here keep Material's dark defaults.
 */
private val DarkColorScheme = darkColorScheme(
    primary = SealRed,
    onPrimary = InkLight,
    secondary = Gold,
    onSecondary = InkLight,
    tertiary = SealRedSoft,
    onTertiary = InkLight,
    background = PaperDark,
    onBackground = InkLight,
    surface = PaperDark,
    onSurface = InkLight,
)

/**
 * Uses dark Ink on gold and soft-red accents, but light text on the red primary.
 */
private val LightColorScheme = lightColorScheme(
    primary = SealRed,
    onPrimary = InkLight,
    secondary = Gold,
    onSecondary = Ink,
    tertiary = SealRedSoft,
    onTertiary = Ink,
    background = PaperLight,
    onBackground = Ink,
    surface = PaperLight,
    onSurface = Ink,
)

@Composable
fun WanNianLiTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    // 默认关闭动态配色
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit,
) {
    // The first match wins. For example, dynamicColor=true on API 30 skips the first branch, so
    // only darkTheme picks a fixed scheme.
    val colorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content,
    )
}
