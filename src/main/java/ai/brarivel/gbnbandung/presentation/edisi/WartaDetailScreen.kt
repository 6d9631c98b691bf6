/*
 * Shows one warta from WartaDetailViewModel, whose uiState carries a loaded value and an error.
 * While the value is null the screen shows the error or a loading placeholder. Once the value
 * arrives it lays out the optional image, the kategori, the title, a combined date, time and place
 * line, and the body text, all in one scrolling column under a back bar.
 */
package ai.brarivel.gbnbandung.presentation.edisi

import ai.brarivel.gbnbandung.core.data.api.*
import ai.brarivel.gbnbandung.presentation.LoadOnceViewModel
import ai.brarivel.gbnbandung.core.data.warta.WartaEntity
import ai.brarivel.gbnbandung.ui.atoms.*
import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.*
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/** Loads warta [wartaId] once. */
class WartaDetailViewModel(wartaId: String, api: ApiClient) : LoadOnceViewModel<WartaEntity>({ api.warta(wartaId) })

/** One warta in full: image, kategori, title, date, time and place, and its whole text. */
@Composable
fun WartaDetailScreen(
    wartaId: String,
    onBack: () -> Unit,
    viewModel: WartaDetailViewModel = koinViewModel { parametersOf(wartaId) },
) {
    val state by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).verticalScroll(rememberScrollState())) {
        BackBar("Warta", onBack)
        val w = state.value
        if (w == null) {
            // Text returns Unit, so once an error exists the let is non-null and the shimmer is
            // skipped; with no error yet, three shimmer rows stand in for the content.
            state.error?.let { Text(it, Modifier.padding(16.dp), MaterialTheme.colorScheme.error) } ?: ShimmerListLoading(count = 3)
            // Leaves the column early so nothing below reads the null warta; the back bar above
            // stays visible.
            return@Column
        }
        if (!w.imageUrl.isNullOrBlank()) AsyncImageWithShimmer(w.imageUrl, w.judul, Modifier.fillMaxWidth().height(200.dp))
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(w.kategori.uppercase(), color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelSmall)
            Text(w.judul, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
            // Null parts are dropped before joining: with no tanggal, jam "09.00" and lokasi
            // "Aula" the line reads "09.00 · Aula". A tanggal that SimpleDate cannot parse is
            // shown as it came.
            val info = listOfNotNull(w.tanggal?.let { SimpleDate.parse(it)?.labelWithYear() ?: it }, w.jam, w.lokasi).joinToString(" · ")
            if (info.isNotEmpty()) Text(info, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodySmall)
            Text(w.isi, lineHeight = 22.sp, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
