/*
 * Plays one media item's audio. PemutarKhotbahViewModel fetches the item, shows its title and
 * speaker, and hands its audioUrl to an Android MediaPlayer that prepares in the background. The
 * play button stays disabled until the prepared listener sets prepared. toggle then starts or
 * pauses the player and copies isPlaying back into the state, and the completion listener resets
 * playing when the audio ends. The player lives as long as the ViewModel and is released in
 * onCleared.
 */
package ai.brarivel.gbnbandung.presentation.media

import ai.brarivel.gbnbandung.core.data.api.ApiClient
import ai.brarivel.gbnbandung.core.data.api.ApiException
import ai.brarivel.gbnbandung.core.data.api.MediaItem
import ai.brarivel.gbnbandung.ui.atoms.BackBar
import android.media.MediaPlayer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PauseCircle
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/** Full-screen player of media item [mediaId]: title, speaker, play and pause. */
@Composable
fun PemutarKhotbahScreen(mediaId: Long, onBack: () -> Unit, viewModel: PemutarKhotbahViewModel = koinViewModel { parametersOf(mediaId) }) {
    val state by viewModel.state.collectAsState()
    Scaffold(topBar = { BackBar("Pemutar", onBack) }) { pad ->
        Column(
            Modifier.padding(pad).fillMaxSize().padding(24.dp),
            Arrangement.spacedBy(8.dp, Alignment.CenterVertically), Alignment.CenterHorizontally,
        ) {
            // An ApiException from loading the item shows here; the button then stays disabled,
            // since the player never prepares.
            state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            state.item?.let {
                Text(it.judul, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, style = MaterialTheme.typography.headlineSmall)
                Text(it.pembicara, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // Disabled until preparation finishes, so toggle is never reached before the player is
            // ready.
            IconButton(viewModel::toggle, Modifier.size(80.dp), enabled = state.prepared) {
                Icon(
                    if (state.playing) Icons.Default.PauseCircle else Icons.Default.PlayCircle,
                    if (state.playing) "Jeda" else "Putar", Modifier.size(72.dp), MaterialTheme.colorScheme.primary,
                )
            }
        }
    }
}

/** The media [item], whether its audio is [prepared] and [playing], or the load [error]. */
data class PemutarUiState(val item: MediaItem? = null, val prepared: Boolean = false, val playing: Boolean = false, val error: String? = null)

/** Loads media item [mediaId] and prepares its audio on a MediaPlayer, released when the screen is left. */
class PemutarKhotbahViewModel(mediaId: Long, api: ApiClient) : ViewModel() {
    /**
     * Created with the ViewModel, so playback survives recomposition and lasts until onCleared.
     */
    private val player = MediaPlayer()
    private val _state = MutableStateFlow(PemutarUiState())
    val state = _state.asStateFlow()

    init {
        // Both listeners are set before prepareAsync is called, so the prepared signal cannot be
        // missed.
        player.setOnPreparedListener { _state.update { it.copy(prepared = true) } }
        // When the audio reaches its end, the icon switches back to play.
        player.setOnCompletionListener { _state.update { it.copy(playing = false) } }
        viewModelScope.launch {
            try {
                val item = api.mediaItem(mediaId)
                // The item is published before the audio is set up, so the title shows while the
                // player is still preparing.
                _state.update { it.copy(item = item) }
                player.setDataSource(item.audioUrl)
                // Returns at once; the prepared listener above reports when playback can start.
                player.prepareAsync()
            } catch (e: ApiException) {
                // Only ApiException is caught and shown as the error text.
                _state.update { it.copy(error = e.message) }
            }
        }
    }

    /** Starts or pauses the audio. */
    fun toggle() {
        if (player.isPlaying) player.pause() else player.start()
        // Reads isPlaying after the call, so the icon follows the player's actual state.
        _state.update { it.copy(playing = player.isPlaying) }
    }

    /**
     * Frees the player when the ViewModel is cleared; the player must not be used after this.
     */
    override fun onCleared() = player.release()
}
