package ai.brarivel.gbnbandung.presentation.admin

import ai.brarivel.gbnbandung.core.data.warta.EditionDetail
import ai.brarivel.gbnbandung.presentation.edisi.SimpleDate
import ai.brarivel.gbnbandung.ui.atoms.ChecklistStep
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel

/** Admin: pick a bulletin document, upload it, check what the backend read, publish it, then [onSuccess]. */
@Composable
fun UploadDokumenScreen(onBack: () -> Unit, onSuccess: () -> Unit, viewModel: UploadDokumenViewModel = koinViewModel()) {
    val state by viewModel.uiState.collectAsState()
    val resolver = LocalContext.current.contentResolver
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            // file:// and provider-less Uris have no display name to query: the last path segment stands in.
            val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: uri.lastPathSegment ?: "dokumen"
            viewModel.upload(name) { resolver.openInputStream(uri)!!.use { it.readBytes() } }
        }
    }
    val parsed = state.document != null
    DokumenPage("Upload Dokumen Warta", state, onBack, { viewModel.publish { onSuccess() } }) {
        listOf(
            ChecklistStep("Pilih dokumen", done = parsed, highlight = !parsed && !state.loading),
            ChecklistStep("Unggah & baca", done = parsed, highlight = state.loading && !parsed),
            ChecklistStep("Terbitkan", highlight = parsed),
        ).forEach { step ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                val active = step.done || step.highlight
                Icon(if (step.done) Icons.Filled.CheckCircle else Icons.Filled.RadioButtonUnchecked, null,
                    tint = if (active) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline)
                Text(step.label, fontWeight = if (step.highlight) FontWeight.Bold else null)
            }
        }
        OutlinedButton({ picker.launch("*/*") }, Modifier.fillMaxWidth(), enabled = !state.loading) {
            Text("Pilih Dokumen")
        }
    }
}

/** The page both admin screens share: header, [top], progress, error, then the draft and "Terbitkan". */
@Composable
internal fun DokumenPage(title: String, state: DokumenUiState, onBack: () -> Unit, onPublish: () -> Unit,
                         top: @Composable ColumnScope.() -> Unit = {}) {
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(Modifier.clickable(onClick = onBack), verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, "Kembali")
            Text(title, style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        }
        top()
        if (state.loading) CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
        state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        state.document?.draft?.let {
            DraftSummary(it)
            Button(onPublish, Modifier.fillMaxWidth(), enabled = !state.loading) { Text("Terbitkan") }
        }
    }
}

// What the backend read: title, date, then each part with its count and items.
@Composable
private fun DraftSummary(draft: EditionDetail) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(draft.edition.title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        Text(SimpleDate.parse(draft.edition.editionDate)?.labelWithYear() ?: draft.edition.editionDate,
            color = MaterialTheme.colorScheme.primary)
        listOf(
            "Ibadah" to draft.ibadah.map { "${it.tanggal} ${it.jam} · ${it.nama}" },
            "Kegiatan" to draft.kegiatan.map { "${it.tanggal} ${it.jam} · ${it.nama}" },
            "Warta" to draft.warta.map { "${it.kategori}: ${it.judul}" },
            "Doa" to draft.doa.map { it.isi },
            "Renungan" to listOfNotNull(draft.renungan?.let { "${it.judul} (${it.ayat})" }),
        ).forEach { (part, items) ->
            Text("$part (${items.size})", Modifier.padding(top = 8.dp), fontWeight = FontWeight.SemiBold)
            items.forEach { Text("• $it", style = MaterialTheme.typography.bodySmall) }
        }
    }
}
