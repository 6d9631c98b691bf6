package ai.brarivel.gbnbandung.presentation.admin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import org.koin.compose.viewmodel.koinViewModel

/** The parse result of uploaded document [documentId]; "Terbitkan" publishes it, then [onPublished] (edition id). */
@Composable
fun ReviewParseScreen(
    documentId: String, onBack: () -> Unit, onPublished: (String) -> Unit,
    viewModel: UploadDokumenViewModel = koinViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(documentId) { viewModel.load(documentId) }
    DokumenPage("Tinjau Hasil Baca", state, onBack, { viewModel.publish(onPublished) })
}
