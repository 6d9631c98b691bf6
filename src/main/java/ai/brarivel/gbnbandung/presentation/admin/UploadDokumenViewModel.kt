package ai.brarivel.gbnbandung.presentation.admin

import ai.brarivel.gbnbandung.core.data.api.ApiClient
import ai.brarivel.gbnbandung.core.data.api.DocumentDto
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** An uploaded document and its parse result ([document]), or why it failed ([error]). */
data class DokumenUiState(val loading: Boolean = false, val document: DocumentDto? = null, val error: String? = null)

/** Uploads or loads a bulletin document, then publishes its draft (Upload and Review screens). */
class UploadDokumenViewModel(private val api: ApiClient) : ViewModel() {
    private val state = MutableStateFlow(DokumenUiState())
    val uiState: StateFlow<DokumenUiState> = state

    /** Uploads the bytes [read] gives (read off the main thread) as [fileName]; a new upload drops the old draft. */
    fun upload(fileName: String, read: () -> ByteArray) {
        state.value = DokumenUiState()
        send { api.uploadDocument(fileName, withContext(Dispatchers.IO) { read() }) }
    }

    fun load(documentId: String) = send { api.document(documentId) }

    /** Publishes the draft, then hands the new edition's id to [onDone]. */
    fun publish(onDone: (String) -> Unit) = send { onDone(api.publish(state.value.document!!.documentId).id); null }

    // Runs [block], then keeps the document it gives (null: the current one) or shows why it failed.
    private fun send(block: suspend () -> DocumentDto?) = viewModelScope.launch {
        state.update { it.copy(loading = true, error = null) }
        state.value = try {
            DokumenUiState(document = block() ?: state.value.document)
        } catch (e: Exception) {
            state.value.copy(loading = false, error = e.message)
        }
    }
}
