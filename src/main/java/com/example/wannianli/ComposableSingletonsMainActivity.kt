package com.example.wannianli

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.wannianli.ui.theme.WanNianLiTheme

/**
 * Each lambda is created once and reused, so recomposition never allocates a new composable
 * function object for these bodies.
 */
object ComposableSingletonsMainActivity {
    val lambda_1: @Composable () -> Unit = { WanNianLiAppRoot() }

    val `lambda-2`: @Composable () -> Unit = {
        Surface(modifier = Modifier.fillMaxSize()) {
            lambda_1()
        }
    }

    /**
     * Nesting order matters: theme outermost, then a full-size Surface, then the app root, so the
     * root reads theme colors.
     */
    val `lambda-3`: @Composable () -> Unit = {
        WanNianLiTheme {
            `lambda-2`()
        }
    }

    /**
     * Chooses the splash screen while showSplash is true, otherwise the home screen.
     */
    val `lambda-4`: @Composable (showSplash: Boolean) -> Unit = { showSplash ->
        if (showSplash) {
            WarmSplashScreen()
        } else {
            WanNianLiHome()
        }
    }

    /**
     * Adds 72 dp of empty space as a list item.
     */
    val `lambda-5`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(72.dp))
    }

    val `lambda-6`: @Composable () -> Unit = {
        WanNianLiScreen(
            sampleDay(),
            1.15f,
        )
    }
}
