/*
 * Shows one service loaded by KebaktianDetailViewModel, with an error or a loading placeholder
 * until its value arrives. The loaded service is listed field by field. A stream button appears
 * only when the service has a youtubeUrl. Ingatkan Saya sets a local flag that shows
 * IbadahReminderDialog until the dialog's dismiss callback clears it.
 */
package ai.brarivel.gbnbandung.presentation.kebaktian

import ai.brarivel.gbnbandung.core.data.api.*
import ai.brarivel.gbnbandung.presentation.LoadOnceViewModel
import ai.brarivel.gbnbandung.core.data.warta.*
import ai.brarivel.gbnbandung.presentation.beranda.IbadahReminderDialog
import ai.brarivel.gbnbandung.presentation.edisi.SimpleDate
import ai.brarivel.gbnbandung.ui.atoms.*
import androidx.compose.foundation.*
import androidx.compose.foundation.layout.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.*
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/** Loads service [ibadahId] once. */
class KebaktianDetailViewModel(ibadahId: Long, api: ApiClient) : LoadOnceViewModel<IbadahEntity>({ api.ibadah(ibadahId) })

/** One service: its fields, its live stream (youtubeUrl) and "Ingatkan Saya", which opens its reminder. */
@Composable
fun KebaktianDetailScreen(
    ibadahId: Long,
    onBack: () -> Unit,
    onNavigateToStream: (String) -> Unit,
    viewModel: KebaktianDetailViewModel = koinViewModel { parametersOf(ibadahId) },
) {
    val state by viewModel.uiState.collectAsState()
    // Whether the reminder dialog is open; remember keeps it across recompositions, but not once
    // the screen leaves composition.
    var reminder by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).verticalScroll(rememberScrollState())) {
        // The word for the service comes from LocalTerminology, so the title follows whatever
        // terminology is provided higher up.
        BackBar("Detail ${LocalTerminology.current.ibadah}", onBack)
        val i = state.value
        if (i == null) {
            // Text returns Unit, so with an error the shimmer is skipped; with no error yet, three
            // shimmer rows show.
            state.error?.let { Text(it, Modifier.padding(16.dp), MaterialTheme.colorScheme.error) } ?: ShimmerListLoading(count = 3)
            return@Column
        }
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text(i.nama, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
            // listOfNotNull drops a null tanggal, tema, pelayanFirman or other null field, so a
            // service with only a name, time and place shows just those lines; an unparsable
            // tanggal is shown raw.
            listOfNotNull(i.tanggal?.let { SimpleDate.parse(it)?.labelWithYear() ?: it }, "Pukul ${i.jam}", i.lokasi,
                i.tema?.let { "Tema: $it" }, i.pelayanFirman?.let { "Pengkhotbah: $it" }, i.kategori,
            ).forEach { Text(it, style = MaterialTheme.typography.bodyLarge) }
            // A blank or null youtubeUrl hides the button entirely.
            i.youtubeUrl?.takeIf { it.isNotBlank() }?.let { url ->
                Button({ onNavigateToStream(url) }, Modifier.fillMaxWidth()) {
                    Icon(Icons.Default.PlayCircle, null)
                    Text("Tonton Siaran Langsung", Modifier.padding(start = 8.dp))
                }
            }
            OutlinedButton({ reminder = true }, Modifier.fillMaxWidth()) {
                Icon(Icons.Outlined.Notifications, null)
                Text("Ingatkan Saya", Modifier.padding(start = 8.dp))
            }
        }
        // Placed after the column content so it sits over the screen; the two koinInject calls
        // resolve its remaining parameters by type.
        if (reminder) IbadahReminderDialog(i, koinInject(), koinInject(), onDismiss = { reminder = false })
    }
}
