/*
 * Lets an admin change the church profile held in the shared GerejaViewModel state. Every
 * keystroke builds a new profile with a data-class copy and hands it to edit, so the fields always
 * show what the state holds rather than local text. The bank account list changes the same way, by
 * appending, removing or replacing one entry by index. Simpan sends the whole edited profile, and
 * the screen goes back only once the backend accepts it.
 */
package ai.brarivel.gbnbandung.presentation.gereja

import ai.brarivel.gbnbandung.core.data.api.RekeningDto
import ai.brarivel.gbnbandung.ui.atoms.BackBar
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.koin.compose.viewmodel.koinViewModel

/** Admin editor of the church profile and its bank accounts; "Simpan" saves to the backend and goes back. */
@Composable
fun EditOrgSettingsScreen(onBack: () -> Unit, viewModel: GerejaViewModel = koinViewModel()) {
    val state by viewModel.state.collectAsState()
    // Runs once when the screen enters composition. The loaded profile replaces the whole state,
    // so an earlier error is cleared and edits typed before the response arrives are overwritten.
    LaunchedEffect(Unit) { viewModel.load() }
    // The body stays empty until a profile is in the state.
    Scaffold(topBar = { BackBar("Edit Profil Gereja", onBack) }) { pad ->
        val p = state.profile ?: return@Scaffold
        // Every account change goes through here, writing the new list into a copy of the profile
        // read in this composition.
        fun rekening(list: List<RekeningDto>) = viewModel.edit(p.copy(rekening = list))
        Column(
            Modifier.padding(pad).padding(horizontal = 16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Field("Nama Gereja", p.nama) { viewModel.edit(p.copy(nama = it)) }
            Field("Alamat", p.alamat) { viewModel.edit(p.copy(alamat = it)) }
            Field("Telepon", p.telepon) { viewModel.edit(p.copy(telepon = it)) }
            Field("Email", p.email) { viewModel.edit(p.copy(email = it)) }
            Field("Ayat", p.ayat) { viewModel.edit(p.copy(ayat = it)) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Rekening Persembahan", Modifier.weight(1f), fontWeight = FontWeight.Bold)
                // Appends an account with empty bank, number and holder; with two accounts, the
                // new one appears as Rekening 3 with blank fields.
                TextButton({ rekening(p.rekening + RekeningDto("", "", "")) }) {
                    Icon(Icons.Default.Add, null, Modifier.size(16.dp))
                    Spacer(Modifier.width(4.dp))
                    Text("Tambah", fontSize = 12.sp)
                }
            }
            // Position is the only identity of an account: i labels the row and picks what set
            // replaces and what the close button removes. Removing Rekening 1 of three renumbers
            // the rest to 1 and 2.
            p.rekening.forEachIndexed { i, r ->
                fun set(x: RekeningDto) = rekening(p.rekening.toMutableList().also { it[i] = x })
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Rekening ${i + 1}", Modifier.weight(1f))
                    // Drops only position i, so of two identical accounts just the tapped one
                    // goes.
                    IconButton({ rekening(p.rekening.filterIndexed { j, _ -> j != i }) }) {
                        Icon(Icons.Default.Close, "Hapus", Modifier.size(16.dp), MaterialTheme.colorScheme.error)
                    }
                }
                Field("Nama Bank", r.bank) { set(r.copy(bank = it)) }
                Field("Nomor Rekening", r.nomor) { set(r.copy(nomor = it)) }
                Field("Atas Nama", r.atasNama) { set(r.copy(atasNama = it)) }
            }
            // Shows the message of a failed load or save; a later successful load or save clears
            // it, because the state is rebuilt.
            state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            // onBack is passed as the completion, which GerejaViewModel runs only after saveChurch
            // returns; an ApiException keeps the screen open with the message above.
            Button({ viewModel.save(onBack) }, Modifier.fillMaxWidth()) { Text("Simpan") }
        }
    }
}

/**
 * One full-width, single-line text field with a small label, passing each new full string to
 * onChange.
 */
@Composable
private fun Field(label: String, value: String, onChange: (String) -> Unit) =
    OutlinedTextField(value, onChange, Modifier.fillMaxWidth(), label = { Text(label, fontSize = 11.sp) }, singleLine = true)
