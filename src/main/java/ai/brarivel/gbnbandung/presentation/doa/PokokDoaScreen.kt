/*
 * Prayer request list with a field for sending a new one. PokokDoaViewModel loads the list once on
 * creation and keeps it, with the last error, in one StateFlow. PokokDoaScreen draws the field,
 * error line and send button as the first lazy item and the requests below it. Sending goes
 * through the same call helper as loading, so any ApiException from either one becomes the error
 * text.
 */
package ai.brarivel.gbnbandung.presentation.doa

import ai.brarivel.gbnbandung.Res
import ai.brarivel.gbnbandung.action_kirim_doa
import ai.brarivel.gbnbandung.core.data.api.ApiClient
import ai.brarivel.gbnbandung.core.data.api.ApiException
import ai.brarivel.gbnbandung.core.data.api.PrayerRequest
import ai.brarivel.gbnbandung.empty_pokok_doa
import ai.brarivel.gbnbandung.ui.atoms.BackBar
import ai.brarivel.gbnbandung.subtitle_pokok_doa
import ai.brarivel.gbnbandung.title_pokok_doa
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/** Prayer requests, newest first, and a field to send a new one. */
@Composable
fun PokokDoaScreen(onBack: () -> Unit, viewModel: PokokDoaViewModel = koinViewModel()) {
    val state by viewModel.state.collectAsState()
    // The draft lives in the screen, not the view model, and rememberSaveable keeps it across
    // recreation.
    var isi by rememberSaveable { mutableStateOf("") }
    Scaffold(topBar = { BackBar(stringResource(Res.string.title_pokok_doa), onBack) }) { pad ->
        LazyColumn(Modifier.padding(pad), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            item {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(stringResource(Res.string.subtitle_pokok_doa), color = MaterialTheme.colorScheme.onSurfaceVariant)
                    OutlinedTextField(isi, { isi = it }, Modifier.fillMaxWidth(), label = { Text("Tulis pokok doa") })
                    state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                    // The field is cleared through onSent only after the server accepted the
                    // request; on failure or blank input the text stays for another try.
                    Button({ viewModel.send(isi) { isi = "" } }, Modifier.fillMaxWidth()) { Text(stringResource(Res.string.action_kirim_doa)) }
                }
            }
            // list is null until the first load returns, so the empty notice appears only after a
            // successful load of zero requests, not during loading or after a failed load.
            if (state.list?.isEmpty() == true) item { Text(stringResource(Res.string.empty_pokok_doa)) }
            items(state.list.orEmpty()) { p ->
                Card(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(12.dp)) {
                        Text(p.nama, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelMedium)
                        Text(p.isi)
                    }
                }
            }
        }
    }
}

/** The requests, newest first ([list] null until loaded), and the last error. */
data class PokokDoaUiState(val list: List<PrayerRequest>? = null, val error: String? = null)

/** Loads the prayer requests and sends new ones. */
class PokokDoaViewModel(private val api: ApiClient) : ViewModel() {
    private val _state = MutableStateFlow(PokokDoaUiState())
    val state = _state.asStateFlow()

    /**
     * If this load fails, list stays null and only the error shows, with no requests below it.
     */
    init { call { _state.update { it.copy(list = api.prayerRequests()) } } }

    /** Sends [isi] and puts it first, then calls [onSent]; blank text is refused without a call. */
    fun send(isi: String, onSent: () -> Unit) {
        // isBlank also refuses whitespace-only text such as "   ", and the list is left as it is.
        if (isi.isBlank()) _state.update { it.copy(error = "Pokok doa tidak boleh kosong") }
        else call {
            val sent = api.sendPrayerRequest(isi)
            // The request returned by the server is put in front of the current list instead of
            // reloading it, and a successful send clears any earlier error.
            _state.update { it.copy(list = listOf(sent) + it.list.orEmpty(), error = null) }
            onSent()
        }
    }

    /**
     * Only ApiException is caught and turned into the error text; when a call throws, the state
     * update after it inside block never runs.
     */
    private fun call(block: suspend () -> Unit) = viewModelScope.launch {
        try { block() } catch (e: ApiException) { _state.update { it.copy(error = e.message) } }
    }
}
