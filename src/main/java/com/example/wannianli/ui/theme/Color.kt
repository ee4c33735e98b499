/*
 * Fixed palette of fully opaque ARGB colors, which Theme.kt maps onto Material color roles.
 */
package com.example.wannianli.ui.theme

import androidx.compose.ui.graphics.Color

// 宣纸米白底 / 暗墨色 / 朱砂红印章点缀 / 爵金暖副色
val PaperLight = Color(0xFFF7F1E3)
val PaperDark = Color(0xFF1F1B16)
/**
 * Dark ink used for text on light paper.
 */
val Ink = Color(0xFF2B241E)
val InkLight = Color(0xFFEDE5D6)
val SealRed = Color(0xFFB2251D)         // 朱砂红
val SealRedSoft = Color(0xFFE6B2A7)      // 朱砂红浅
val Gold = Color(0xFFC7A35A)             // 爵金
