/*
 * Shows today's renungan. The view model loads it once through the API client, and the screen
 * collects that view model's state. An error in the state is drawn as an empty-state message, and
 * a value is drawn as the devotional's title, verse, optional author and body in a scrolling
 * column. Each of the two is drawn only when it is present in the state.
 */
package ai.brarivel.gbnbandung.presentation.renungan

import ai.brarivel.gbnbandung.Res
import ai.brarivel.gbnbandung.core.data.api.ApiClient
import ai.brarivel.gbnbandung.presentation.LoadOnceViewModel
import ai.brarivel.gbnbandung.core.data.warta.RenunganEntity
import ai.brarivel.gbnbandung.label_ayat
import ai.brarivel.gbnbandung.label_penulis
import ai.brarivel.gbnbandung.ui.atoms.BackBar
import ai.brarivel.gbnbandung.tab_renungan
import ai.brarivel.gbnbandung.ui.atoms.EmptyStateContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/** Today's devotional (the newest edition's renungan); without one, the backend's "Belum ada renungan". */
@Composable
fun RenunganScreen(onBack: () -> Unit, viewModel: RenunganViewModel = koinViewModel()) {
    // collectAsState recomposes the screen each time the view model publishes a new state, so a
    // result that arrives after the first frame still appears.
    val state by viewModel.uiState.collectAsState()
    Scaffold(topBar = { BackBar(stringResource(Res.string.tab_renungan), onBack) }) { pad ->
        state.error?.let { EmptyStateContent(Icons.AutoMirrored.Filled.MenuBook, it, Modifier.padding(pad).padding(16.dp)) }
        // While the state holds no value, the Scaffold content returns here, so only the top bar
        // and any error message are drawn.
        val r = state.value ?: return@Scaffold
        // Both padding calls run before verticalScroll, so the Scaffold's bar insets and the 16dp
        // margin stay fixed while the text inside them scrolls.
        Column(Modifier.padding(pad).padding(16.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(r.judul, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
            // The localized label is joined to the verse with a colon, e.g. "<label_ayat>: Mazmur
            // 23:1".
            Text("${stringResource(Res.string.label_ayat)}: ${r.ayat}", color = MaterialTheme.colorScheme.primary)
            // The author line appears only when penulis is non-null. The title, verse and body are
            // printed whenever a renungan is present.
            r.penulis?.let { Text("${stringResource(Res.string.label_penulis)}: $it", style = MaterialTheme.typography.bodySmall) }
            Text(r.isi, style = MaterialTheme.typography.bodyLarge)
        }
    }
}

/** Loads today's renungan once; without one, the error is the backend's "Belum ada renungan". */
class RenunganViewModel(api: ApiClient) : LoadOnceViewModel<RenunganEntity>({ api.renunganToday() })
