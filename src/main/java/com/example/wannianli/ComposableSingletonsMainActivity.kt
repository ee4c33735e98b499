/*
 * Keeps composable lambdas in one object so each is built once and reused. themedApp applies
 * WanNianLiTheme around appSurface, which fills the screen with a Surface around appRoot, so
 * calling themedApp draws the app root with theme and background.
 */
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

object ComposableSingletonsMainActivity {
    val appRoot: @Composable () -> Unit = { WanNianLiAppRoot() }

    val appSurface: @Composable () -> Unit = {
        Surface(modifier = Modifier.fillMaxSize()) {
            appRoot()
        }
    }

    val themedApp: @Composable () -> Unit = {
        WanNianLiTheme {
            appSurface()
        }
    }

    /**
     * Shows WarmSplashScreen while the caller passes true and WanNianLiHome once it passes false.
     */
    val splashOrHome: @Composable (showSplash: Boolean) -> Unit = { showSplash ->
        if (showSplash) {
            WarmSplashScreen()
        } else {
            WanNianLiHome()
        }
    }

    /**
     * Runs only inside a lazy list item scope, adding 72 dp of empty space there.
     */
    val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(72.dp))
    }

    val screenPreview: @Composable () -> Unit = {
        WanNianLiScreen(
            sampleDay(),
            1.15f,
        )
    }
}
