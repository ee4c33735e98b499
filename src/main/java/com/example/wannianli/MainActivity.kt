/*
 * Runs the app in one activity drawn with Compose, where a splash title fades into a scrollable
 * home screen after a short delay. The home keeps the selected date as state. Changing that date
 * reloads a stored entity through CalendarRepository, rebuilds the month grid when the year or
 * month changes, and passes both to dayCalendarUi. WanNianLiScreen then prints the result as
 * colour-toned rows.
 */
package com.example.wannianli

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.wannianli.data.CalendarRepository
import com.example.wannianli.data.DayCalendarEntity
import com.example.wannianli.ui.theme.WanNianLiTheme
import java.time.LocalDate
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws under the system bars, so the home list adds systemBarsPadding to keep its
        // rows clear of them.
        enableEdgeToEdge()
        setContent { WanNianLiApp() }
    }
}

@Composable
fun WanNianLiApp() {
    ComposableSingletonsMainActivity.themedApp()
}

@Composable
fun WanNianLiAppRoot() {
    var showSplash by remember { mutableStateOf(true) }
    // Keyed on Unit, this runs once when the root enters composition and clears the flag after
    // 1500 ms. Crossfade then passes the new Boolean to its content and fades between the two
    // states.
    LaunchedEffect(Unit) {
        delay(1500)
        showSplash = false
    }
    Crossfade(showSplash, label = "splash", content = ComposableSingletonsMainActivity.splashOrHome)
}

@Composable
fun WarmSplashScreen() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(
            stringResource(R.string.app_name),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.displayMedium,
        )
    }
}

@Composable
fun WanNianLiHome() {
    val context = LocalContext.current
    // Built once with the application context, so the repository does not hold on to the activity.
    val repository = remember { CalendarRepository(context.applicationContext) }
    // Captured on first composition, so the today marker does not move if the screen stays open
    // past midnight.
    val today = remember { LocalDate.now() }
    var selected by remember { mutableStateOf(today) }
    // Reruns the lookup whenever selected changes, but keeps the previous value until the new one
    // arrives.
    val seed by produceState<DayCalendarEntity?>(null, selected) {
        value = repository.getByDate(selected.toString())
    }
    // takeIf discards an entity left over from the previous date while the new lookup runs, so
    // dayCalendarUi gets null rather than mismatched data.
    val day = dayCalendarUi(selected, seed?.takeIf { it.date == selected.toString() })
    // Keyed on year and month, so picking another day in the same month reuses the grid.
    val days = remember(selected.year, selected.monthValue) { monthDays(selected.year, selected.monthValue, today) }
    val colors = MaterialTheme.colorScheme
    val listState = rememberLazyListState()
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()
    val shape = MaterialTheme.shapes.small
    LazyColumn(Modifier.fillMaxSize().systemBarsPadding(), listState) {
        item {
            // This 180 dp height must match the header height in scrollPastHeader, which scrolls
            // exactly that far.
            Column(Modifier.height(180.dp).padding(20.dp), Arrangement.Center) {
                Text(day.dateLabel, color = colors.primary, style = MaterialTheme.typography.headlineLarge)
                val quote = dailyQuote(selected)
                Text("${quote.text}\n—— ${quote.from}", Modifier.padding(top = 12.dp), colors.onBackground)
            }
        }
        item {
            Row(Modifier.padding(8.dp)) {
                "日一二三四五六".forEach { Text("$it", Modifier.weight(1f), colors.secondary, textAlign = TextAlign.Center) }
            }
            // Rows are cut into sevens, so columns line up with the Sunday-first header only when
            // the list starts on a Sunday and holds whole weeks.
            days.chunked(7).forEach { week ->
                Row(Modifier.padding(horizontal = 8.dp)) {
                    week.forEach { cell ->
                        val date = LocalDate.of(cell.year, cell.month, cell.day)
                        // Days outside the shown month are drawn at 40% opacity on both lines of
                        // the cell.
                        val text = colors.onBackground.copy(alpha = if (cell.isCurrentMonth) 1f else 0.4f)
                        // Because the outer 2 dp padding comes first, the fill, the border and the
                        // click area all sit inside that gap. The selected day is tinted and today
                        // gets a primary border, and one cell can show both.
                        Column(
                            Modifier.weight(1f).padding(2.dp)
                                .background(if (date == selected) colors.primary.copy(alpha = 0.2f) else Color.Transparent, shape)
                                .border(2.dp, if (cell.isToday) colors.primary else Color.Transparent, shape)
                                .clickable {
                                    selected = date
                                    // The selection updates first, and the scroll only moves the
                                    // list while its first item is still visible.
                                    scope.launch { scrollPastHeader(listState, density) }
                                }
                                .padding(4.dp),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text("${cell.day}", color = text)
                            // A non-empty hint replaces the lunar label, and a single line keeps
                            // long labels from wrapping.
                            Text(cell.hintLabel.ifEmpty { cell.lunarLabel }, color = text, fontSize = 10.sp, maxLines = 1)
                        }
                    }
                }
            }
        }
        item { WanNianLiScreen(day, 1f) }
        item(content = ComposableSingletonsMainActivity.bottomSpacer)
    }
}

@Composable
fun WanNianLiScreen(day: DayCalendarUi, textScale: Float) {
    val colors = MaterialTheme.colorScheme
    // An empty value shows as a dash. Rows that join fields with fixed text, such as 方位, never
    // show one, because the prefixes alone make the string non-empty.
    @Composable
    fun row(label: String, value: String, tone: InfoTone = InfoTone.NEUTRAL) {
        val color = when (tone) {
            InfoTone.NEUTRAL -> colors.onBackground
            InfoTone.WARN -> colors.secondary
            InfoTone.IMPORTANT -> colors.primary
        }
        Text("$label  ${value.ifEmpty { "—" }}", Modifier.padding(vertical = 3.dp), color, (14 * textScale).sp)
    }
    Column(Modifier.padding(16.dp)) {
        Text("${day.dateLabel} ${day.weekdayLabel}", color = colors.onBackground, fontSize = (16 * textScale).sp)
        Text(day.lunarLabel, color = colors.primary, fontSize = (26 * textScale).sp)
        row("干支", "${day.ganZhiYear} ${day.ganZhiMonth} ${day.ganZhiDay} 属${day.shengXiao}")
        // Only the exact string 黄道 is shown in the important colour. Any other day type, including
        // an empty one, is shown as a warning.
        row("天神", "${day.dayTianShen}（${day.dayType}）", if (day.dayType == "黄道") InfoTone.IMPORTANT else InfoTone.WARN)
        row("建除", day.jianChu)
        row("星宿", "${day.xiu}（${day.xiuLuck}）", if (day.xiuLuck == "吉") InfoTone.IMPORTANT else InfoTone.WARN)
        row("方位", "财神${day.caiShen} 喜神${day.xiShen} 福神${day.fuShen}")
        row("节气", day.solarTerm, InfoTone.IMPORTANT)
        row("节日", day.festival, InfoTone.IMPORTANT)
        row("宜", day.yi, InfoTone.IMPORTANT)
        row("忌", day.ji, InfoTone.WARN)
        row("神煞", day.shenSha)
        row("冲煞", day.chongSha, InfoTone.WARN)
        row("彭祖", day.pengZu)
        Text("时辰吉凶", Modifier.padding(top = 8.dp), colors.primary, (16 * textScale).sp)
        // Three slots per row, each with weight 1f, so twelve slots fill four rows, while a short
        // last row stretches its cells wider.
        day.timeLuck.chunked(3).forEach { times ->
            Row {
                times.forEach {
                    // GOOD shows 吉 and BAD shows 凶, and any other value shows 平. Only GOOD is
                    // coloured primary.
                    Text(
                        "${it.label} ${if (it.luck == TimeLuck.GOOD) "吉" else if (it.luck == TimeLuck.BAD) "凶" else "平"}\n${it.range}",
                        Modifier.weight(1f).padding(4.dp),
                        if (it.luck == TimeLuck.GOOD) colors.primary else colors.onBackground,
                        (14 * textScale).sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}

/**
 * Builds the model for one fixed date, independent of the current day.
 */
fun sampleDay(): DayCalendarUi = dayCalendarUi(LocalDate.of(2025, 1, 29))

@Preview
@Composable
fun WanNianLiScreenPreview() {
    WanNianLiTheme { ComposableSingletonsMainActivity.screenPreview() }
}
