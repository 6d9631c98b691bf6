/*
 * Walks through a fixed list of introduction pages, each a title and a line of text, using only a
 * remembered page index. Lanjut moves one page forward and Lewati ends at once. On the last page
 * the main button reads Mulai and also ends. Both endings call onFinish and leave navigation to
 * the caller.
 */
package ai.brarivel.gbnbandung.presentation.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Each pair is a page's title and its body line, shown in list order.
 */
private val pages = listOf(
    "Selamat Datang" to "Warta jemaat setiap minggu, langsung di genggaman Anda.",
    "Jadwal & Kegiatan" to "Lihat jadwal ibadah dan kegiatan, lalu pasang pengingat.",
    "Renungan & Doa" to "Renungan harian, khotbah, dan pokok doa bersama jemaat.",
)

/**
 * A few pages that introduce the app. "Lewati" or "Mulai" on the last page calls onFinish.
 */
@Composable
fun OnboardingScreen(onFinish: () -> Unit) {
    // Starts at the first page; remember keeps the index across recompositions only.
    var page by remember { mutableIntStateOf(0) }
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(pages[page].first, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
        Text(pages[page].second, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyLarge)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            TextButton(onClick = onFinish) { Text("Lewati") }
            // With three pages, last is true at index 2, so page never goes past lastIndex and
            // pages[page] above stays in range.
            val last = page == pages.lastIndex
            Button(onClick = { if (last) onFinish() else page++ }) { Text(if (last) "Mulai" else "Lanjut") }
        }
    }
}
