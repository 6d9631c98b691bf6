/*
 * Lists media items from MediaViewModel under two fixed sections, sermons then songs, each
 * filtered from the same loaded list by its jenis string. Tapping a row passes its id to the
 * player route. A row with a verse gets a trailing button that passes that verse and the item
 * title onward.
 */
package ai.brarivel.gbnbandung.presentation.media

import ai.brarivel.gbnbandung.Res
import ai.brarivel.gbnbandung.core.data.api.ApiClient
import ai.brarivel.gbnbandung.presentation.LoadOnceViewModel
import ai.brarivel.gbnbandung.core.data.api.MediaItem
import ai.brarivel.gbnbandung.label_lagu
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/** Media tab: sermons and songs; an item opens the player, its verse opens the verse. */
@Composable
fun MediaScreen(onNavigateToPemutar: (Long) -> Unit, onNavigateToAyat: (String, String) -> Unit, viewModel: MediaViewModel = koinViewModel()) {
    val state by viewModel.uiState.collectAsState()
    // Each pair is the jenis value to match and the heading to show; the song heading comes from
    // string resources.
    val sections = listOf("khotbah" to "Khotbah", "lagu" to stringResource(Res.string.label_lagu))
    LazyColumn(Modifier.fillMaxSize()) {
        // A load error shows as the first row, above the headings.
        state.error?.let { item { Text(it, Modifier.padding(16.dp), MaterialTheme.colorScheme.error) } }
        for ((jenis, title) in sections) {
            // The heading is emitted even when its section has no items.
            item { Text(title, Modifier.padding(16.dp, 16.dp, 16.dp, 4.dp), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium) }
            // While nothing is loaded the list is empty, so only the headings show. Items whose
            // jenis is neither khotbah nor lagu appear in no section, and a null ayat leaves the
            // row without a trailing button.
            items(state.value.orEmpty().filter { it.jenis == jenis }) { m ->
                ListItem(
                    { Text(m.judul) }, Modifier.clickable { onNavigateToPemutar(m.id) },
                    supportingContent = { Text(m.pembicara) },
                    leadingContent = { Icon(if (jenis == "lagu") Icons.Default.MusicNote else Icons.Default.Mic, null) },
                    trailingContent = m.ayat?.let { { TextButton({ onNavigateToAyat(it, m.judul) }) { Text(it) } } },
                )
            }
        }
    }
}

/** Loads the media list once. */
class MediaViewModel(api: ApiClient) : LoadOnceViewModel<List<MediaItem>>({ api.media() })
