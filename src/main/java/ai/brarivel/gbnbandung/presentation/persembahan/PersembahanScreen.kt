/*
 * Shows the church's offering bank accounts from the shared GerejaViewModel, loading the profile
 * when the screen enters composition. Each account becomes a card with its bank, number and holder
 * name. Its copy button writes the number to the system clipboard and confirms with a short toast.
 */
package ai.brarivel.gbnbandung.presentation.persembahan

import ai.brarivel.gbnbandung.Res
import ai.brarivel.gbnbandung.ui.atoms.BackBar
import ai.brarivel.gbnbandung.presentation.gereja.GerejaViewModel
import ai.brarivel.gbnbandung.tab_persembahan
import ai.brarivel.gbnbandung.ui.atoms.WartaAtomsLambdas
import android.content.ClipData
import android.content.ClipboardManager
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.viewmodel.koinViewModel

/** The church's bank accounts for offerings; the copy icon puts an account number on the clipboard. */
@Composable
fun PersembahanScreen(onBack: () -> Unit, viewModel: GerejaViewModel = koinViewModel()) {
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    // Fetched on every entry into composition, so the list reflects the backend rather than what
    // an earlier screen left in the state.
    LaunchedEffect(Unit) { viewModel.load() }
    Scaffold(topBar = { BackBar(stringResource(Res.string.tab_persembahan), onBack) }) { pad ->
        LazyColumn(Modifier.padding(pad), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // A load error shows as the first row, above the accounts.
            state.error?.let { item { Text(it, color = MaterialTheme.colorScheme.error) } }
            // With no profile yet, or a profile without accounts, the list has no rows.
            items(state.profile?.rekening.orEmpty()) { r ->
                Card {
                    ListItem(
                        { Text(r.nomor, fontWeight = FontWeight.Bold) },
                        overlineContent = { Text(r.bank) },
                        supportingContent = { Text("a.n. ${r.atasNama}") },
                        trailingContent = {
                            IconButton({
                                // Copies the number as plain text, with "Nomor rekening" as the
                                // clip label.
                                context.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("Nomor rekening", r.nomor))
                                Toast.makeText(context, "Nomor rekening disalin", Toast.LENGTH_SHORT).show()
                            }, content = WartaAtomsLambdas.copyIcon)
                        },
                    )
                }
            }
        }
    }
}
