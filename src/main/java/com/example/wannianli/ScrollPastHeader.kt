/*
 * Scrolls the home list just far enough to hide the header item, but only while the first item is
 * still on screen.
 */
package com.example.wannianli

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/** 将顶栏滚出视口 */
internal suspend fun scrollPastHeader(listState: LazyListState, density: Density) {
    if (listState.firstVisibleItemIndex != 0) return
    val headerHeightPx = density.run { 180.dp.toPx() }
    // For example, a 180 dp header at density 2 is 360 px, so with an offset of 100 this scrolls
    // 260 px.
    val toHide = (headerHeightPx - listState.firstVisibleItemScrollOffset).coerceAtLeast(0f)
    if (toHide > 1f) {
        listState.animateScrollBy(toHide)
    }
}
