/*
 * Renders the detail screen for one warta edition with Jetpack Compose: a gradient header with the
 * edition title and formatted date, then a content area that crossfades from a shimmer placeholder
 * to a tabbed pager. EdisiDetailScreen collects the view model's uiState and passes the whole
 * EdisiDetailUiState to EdisiTabContent. EdisiTabContent builds a tab only for each data list that
 * has content, in a fixed order. Each pager page maps back to its tab by index and draws a
 * LazyColumn from the matching slice of state. The click callbacks given to EdisiDetailScreen are
 * passed down unchanged to the row composables.
 */
package ai.brarivel.gbnbandung.presentation.edisi

import ai.brarivel.gbnbandung.core.data.warta.DoaEntity
import ai.brarivel.gbnbandung.core.data.warta.IbadahEntity
import ai.brarivel.gbnbandung.core.data.warta.KegiatanEntity
import ai.brarivel.gbnbandung.core.data.warta.LocalTerminology
import ai.brarivel.gbnbandung.core.data.warta.WartaEntity
import ai.brarivel.gbnbandung.ui.atoms.EmptyStateContent
import ai.brarivel.gbnbandung.ui.atoms.ShimmerListLoading
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Newspaper
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SecondaryScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The default view model comes from Koin with editionId as its construction parameter, which ties
 * that instance to one edition, and callers may pass their own instead. initialTab is only used to
 * pick the starting page, and every callback defaults to a no-op.
 */
@Composable
fun EdisiDetailScreen(
    editionId: String,
    initialTab: String = "",
    viewModel: EdisiDetailViewModel = koinViewModel { parametersOf(editionId) },
    onBack: () -> Unit = {},
    onIbadahClick: (Long) -> Unit = {},
    onKegiatanClick: (KegiatanEntity) -> Unit = {},
    onWartaClick: (String) -> Unit = {},
) {
    // t is read from the LocalTerminology composition local, and this function uses only its
    // jemaat field, for the header caption.
    val t = LocalTerminology.current
    // collectAsState yields the latest uiState emission, so the header and content recompose
    // whenever the view model publishes a new state.
    val state by viewModel.uiState.collectAsState()

    // Show the shimmer briefly (200ms), then crossfade to content once ready.
    var animationDone by remember { mutableStateOf(false) }
    // Keying the effect on Unit runs it once per entry into composition, so recomposition does not
    // restart the delay and the flag flips only once.
    LaunchedEffect(Unit) { delay(200); animationDone = true }

    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // Header — gradient
        Box(
            Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            MaterialTheme.colorScheme.primary,
                            MaterialTheme.colorScheme.primary.copy(alpha = 0.9f),
                        )
                    )
                )
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // Decorative translucent circle, aligned to the header's top-end corner and then
            // shifted 80dp right and 20dp up.
            Box(
                Modifier
                    .size(100.dp)
                    .offset(80.dp, (-20).dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.05f))
                    .align(Alignment.TopEnd)
            )
            Column {
                // The whole row, icon and label together, is the tap target for onBack.
                Row(
                    Modifier.clickable(onClick = onBack),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", Modifier.size(18.dp), Color.White.copy(alpha = 0.7f))
                    Spacer(Modifier.width(6.dp))
                    Text("Beranda", color = Color.White.copy(alpha = 0.5f), style = MaterialTheme.typography.bodySmall)
                }
                Spacer(Modifier.height(14.dp))
                Text(
                    "EDISI WARTA ${t.jemaat.uppercase()}",
                    color = Color.White.copy(alpha = 0.4f),
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 1.5.sp,
                    style = MaterialTheme.typography.labelSmall,
                )
                Spacer(Modifier.height(6.dp))
                // While edition is still null, the title falls back to the literal "Edisi".
                Text(
                    state.edition?.title ?: "Edisi",
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = (-0.3).sp,
                    style = MaterialTheme.typography.headlineSmall,
                )
                // When there is no edition, an empty string is passed, and formatTanggalIndonesia
                // returns either its parsed label or that input unchanged.
                Text(
                    formatTanggalIndonesia(state.edition?.editionDate ?: ""),
                    color = Color.White.copy(alpha = 0.45f),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }

        // Content area — crossfade skeleton/content
        Crossfade(
            targetState = animationDone && (state.edition != null),
            animationSpec = tween(300),
            label = "edisi-content",
        ) { ready ->
            if (!ready) {
                // Six shimmer rows stay until ready is true, which needs both the 200ms flag and a
                // non-null edition. An edition that loads after 50ms appears at 200ms, one that
                // loads after 800ms appears at 800ms, and one that never loads leaves the shimmer
                // in place.
                ShimmerListLoading(Modifier.fillMaxWidth(), 6)
            } else {
                EdisiTabContent(state, initialTab, onIbadahClick, onKegiatanClick, onWartaClick)
            }
        }
    }
}

/**
 * Turns the loaded state into a tab list and a horizontal pager. It returns early with an
 * empty-state message when no list has content, so the pager is never built with zero pages.
 */
@Composable
private fun EdisiTabContent(
    state: EdisiDetailUiState,
    initialTab: String = "",
    onIbadahClick: (Long) -> Unit,
    onKegiatanClick: (KegiatanEntity) -> Unit,
    onWartaClick: (String) -> Unit,
) {
    val t = LocalTerminology.current

    // Build available tabs from loaded data
    val tabs = remember(state.ibadahList, state.kegiatanList, state.wartaGroups, state.doaList) {
        // The order is Jadwal, Kegiatan, one tab per warta group, then Doa. For example, non-empty
        // ibadah and doa lists with two warta groups give four pages: Jadwal, the two warta tabs,
        // then Doa. A warta group gets a tab even if its items are empty, because only the group's
        // presence is checked.
        buildList {
            if (state.ibadahList.isNotEmpty()) add(EdisiTab.Jadwal)
            if (state.kegiatanList.isNotEmpty()) add(EdisiTab.Kegiatan)
            for (group in state.wartaGroups) {
                add(EdisiTab.WartaKategori(group.kategori))
            }
            if (state.doaList.isNotEmpty()) add(EdisiTab.Doa)
        }
    }

    if (tabs.isEmpty()) {
        EmptyStateContent(
            Icons.Default.Newspaper,
            "Belum ada konten untuk edisi ini",
            Modifier.fillMaxSize()
        )
        return
    }

    // Resolve initial tab index from the tab label
    val initialIndex = if (initialTab.isBlank()) 0
    else tabs.indexOfFirst { it.label.equals(initialTab, ignoreCase = true) }
        .coerceAtLeast(0)
    // indexOfFirst returns -1 when no label matches, and coerceAtLeast turns that into page 0. The
    // match uses EdisiTab.label case-insensitively, not the titles drawn in the tab row.
    // initialPage is read only when the pager state is first created, so a later change to
    // initialTab does not move the pager.
    val pagerState = rememberPagerState(
        initialPage = initialIndex,
        pageCount = { tabs.size }
    )
    // This scope is bound to this composable and runs the suspending animateScrollToPage from tab
    // taps. It is cancelled when the content leaves composition.
    val scope = rememberCoroutineScope()

    Column(Modifier.fillMaxSize()) {
        // With a single tab the row is hidden and only the pager is shown.
        if (tabs.size > 1) {
            // Selection follows pagerState.currentPage, so both swiping and tapping update the
            // highlighted tab. The indicator is empty, so the selected tab is marked only by bold
            // text.
            SecondaryScrollableTabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = Modifier.fillMaxWidth(),
                scrollState = rememberScrollState(),
                containerColor = MaterialTheme.colorScheme.surface,
                contentColor = MaterialTheme.colorScheme.primary,
                edgePadding = 6.dp,
                indicator = {},
            ) {
                tabs.forEachIndexed { index, tab ->
                    Tab(
                        selected = pagerState.currentPage == index,
                        onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                        text = {
                            val label = when (tab) {
                                // Tab titles are built here from the tab type. The Jadwal title
                                // includes the terminology value, and each warta tab shows its
                                // kategori.
                                EdisiTab.Jadwal -> "Jadwal ${t.ibadah}"
                                EdisiTab.Kegiatan -> "Kegiatan"
                                is EdisiTab.WartaKategori -> tab.kategori
                                EdisiTab.Doa -> "Doa"
                            }
                            Text(
                                label,
                                fontWeight = if (pagerState.currentPage == index) FontWeight.Bold else FontWeight.Normal,
                                fontSize = 12.sp,
                            )
                        },
                    )
                }
            }
        }
        // Pages map to tabs by position, and getOrNull returns null for an index outside tabs,
        // which draws nothing. A warta page uses the first group whose kategori matches, so groups
        // sharing a kategori all show that first group's items. A missing group gives an empty
        // list.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
        ) { pageIndex ->
            when (val activeTab = tabs.getOrNull(pageIndex)) {
                is EdisiTab.Jadwal -> JadwalTab(state, onIbadahClick)
                is EdisiTab.Kegiatan -> KegiatanTab(state.kegiatanList, onKegiatanClick)
                is EdisiTab.WartaKategori ->
                    WartaTab(state.wartaGroups.find { it.kategori == activeTab.kategori }?.items ?: emptyList(), onWartaClick)
                is EdisiTab.Doa -> DoaTab(state.doaList)
                null -> Unit
            }
        }
    }
}

/**
 * showJadwalHeaders chooses between a flat list of ibadahList and a grouped list that walks
 * state.jadwalWeeks instead.
 */
@Composable private fun JadwalTab(state: EdisiDetailUiState, onClick: (Long) -> Unit) {
    // Without headers, show a plain list of all ibadah
    if (!state.showJadwalHeaders) {
        JadwalFlatList(state.ibadahList, onClick)
        return
    }
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = 4.dp),
    ) {
        // Keys must be unique within one LazyColumn. Week keys use weekNum, day keys use the
        // date's raw value, and rows use the ibadah id, so each of these must appear only once
        // across all weeks.
        for (week in state.jadwalWeeks) {
            // A week header needs showWeekHeaders and a weekNum of zero or more. A negative
            // weekNum still lists that week's days, with no week header.
            if (state.showWeekHeaders && week.weekNum >= 0) {
                item(key = "week-${week.weekNum}") {
                    WeekHeader(week)
                }
            }
            for (day in week.days) {
                val date = day.date
                // A day with a null date still lists its items, just without a day header above
                // them.
                if (date != null) {
                    item(key = "day-${date.raw}") {
                        DayHeader(date.label())
                    }
                }
                items(day.items, key = { it.id }) { ibadah ->
                    JadwalItemRow(ibadah, onClick)
                }
            }
        }
    }
}

/**
 * Tinted full-width band that shows the week number as given, so weekNum 2 reads "Minggu ke-2".
 */
@Composable private fun WeekHeader(week: JadwalWeek) {
    Surface(
        Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.3f),
    ) {
        Text(
            "Minggu ke-${week.weekNum}",
            Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            letterSpacing = 0.5.sp,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/**
 * Uses the same look as the kegiatan date header built inline in KegiatanTab: a small primary dot,
 * then the label on a translucent surfaceVariant band.
 */
@Composable private fun DayHeader(label: String) {
    Row(
        Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f))
            .padding(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier
                .size(6.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.primary)
        )
        Text(
            label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/**
 * Rows are keyed by ibadah id, so ids in the list must be distinct.
 */
@Composable private fun JadwalFlatList(list: List<IbadahEntity>, onClick: (Long) -> Unit) {
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = 4.dp),
    ) {
        items(list, key = { it.id }) { JadwalItemRow(it, onClick) }
    }
}

/**
 * The whole row is clickable and reports only ibadah.id. From left to right it shows a time badge,
 * a text column, an optional live icon and an optional kategori chip.
 */
@Composable private fun JadwalItemRow(ibadah: IbadahEntity, onClick: (Long) -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable { onClick(ibadah.id) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = MaterialTheme.colorScheme.primary,
        ) {
            Text(
                ibadah.jam,
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        // weight(1f) gives the text column all the width left after the badge and trailing icons,
        // so those keep their size.
        Column(Modifier.weight(1f)) {
            Text(ibadah.nama, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
            ibadah.lokasi?.let {
                Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }
        // The live icon appears only when youtubeUrl is non-null and not blank, so an empty or
        // whitespace-only url shows nothing.
        if (!ibadah.youtubeUrl.isNullOrBlank()) {
            Icon(Icons.Default.PlayCircle, "Live", Modifier.size(20.dp), Color.Red)
        }
        // A 100dp corner radius is larger than half the chip's height, so the chip is drawn as a
        // pill.
        ibadah.kategori?.let {
            Surface(
                shape = RoundedCornerShape(100.dp),
                color = MaterialTheme.colorScheme.primaryContainer,
            ) {
                Text(
                    it,
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

/**
 * The grouping is recomputed each time this tab composes and is not remembered.
 */
@Composable private fun KegiatanTab(list: List<KegiatanEntity>, onKegiatanClick: (KegiatanEntity) -> Unit) {
    // A null tanggal maps to the empty key. toSortedMap orders keys as plain strings, so the empty
    // key sorts first and undated items lead the list. Zero-padded year-month-day strings sort in
    // calendar order.
    val groupedByDate = list.groupBy { it.tanggal ?: "" }.toSortedMap()
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = 4.dp),
    ) {
        for ((date, dayItems) in groupedByDate) {
            // The blank-key group, the undated items, gets no header, and its rows follow
            // directly.
            if (date.isNotBlank()) {
                // Header keys carry the date string, while row keys use kegiatan ids, which must
                // be unique across all date groups.
                item(key = "kegiatan-day-$date") {
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.4f))
                            .padding(horizontal = 16.dp, vertical = 6.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Box(
                            Modifier
                                .size(6.dp)
                                .clip(CircleShape)
                                .background(MaterialTheme.colorScheme.primary)
                        )
                        Text(
                            formatTanggalIndonesia(date),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    }
                }
            }
            items(dayItems, key = { it.id }) { k ->
                KegiatanItem(k, onKegiatanClick)
            }
        }
    }
}

/**
 * Cards are 8dp apart with horizontal padding. A warta tab whose group has no items shows an empty
 * list.
 */
@Composable private fun WartaTab(list: List<WartaEntity>, onWartaClick: (String) -> Unit) {
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 14.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        items(list, key = { it.id }) { w -> WartaItem(w, onWartaClick) }
    }
}

/**
 * Read-only list: no click callback reaches DoaItem.
 */
@Composable private fun DoaTab(list: List<DoaEntity>) {
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = 4.dp),
    ) {
        items(list, key = { it.id }) { d -> DoaItem(d) }
    }
}

/**
 * Returns the label-with-year form when SimpleDate.parse succeeds. Otherwise the input string is
 * shown exactly as given.
 */
private fun formatTanggalIndonesia(iso: String): String =
    SimpleDate.parse(iso)?.labelWithYear() ?: iso
