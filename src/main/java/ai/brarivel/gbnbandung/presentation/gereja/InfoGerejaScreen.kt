/*
 * Shows the church profile from the shared GerejaViewModel as a header and four tappable rows,
 * loading it whenever the screen enters composition. The current account comes from the user flow
 * of the injected ApiClient and decides whether the admin edit button appears. Each row hands its
 * own value, such as the address text, to the matching navigation callback, so opening maps, the
 * dialer, mail or the verse is left to the caller.
 */
package ai.brarivel.gbnbandung.presentation.gereja

import ai.brarivel.gbnbandung.Res
import ai.brarivel.gbnbandung.core.data.api.ApiClient
import ai.brarivel.gbnbandung.label_ayat
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/** Profil tab: the church's profile; address, phone, email and verse open maps, dialer, mail and the verse. */
@Composable
fun InfoGerejaScreen(
    onProfilSayaClick: () -> Unit, onEditProfilGereja: () -> Unit, onNavigateToMaps: (String) -> Unit,
    onNavigateToPhone: (String) -> Unit, onNavigateToEmail: (String) -> Unit, onNavigateToAyat: (String) -> Unit,
    viewModel: GerejaViewModel = koinViewModel(),
) {
    val state by viewModel.state.collectAsState()
    // Collected apart from the profile, so the edit button follows sign-in and role changes
    // without reloading the profile.
    val user by koinInject<ApiClient>().user.collectAsState()
    // Keyed on Unit, so the profile is fetched once each time the screen enters composition, not
    // on every recomposition.
    LaunchedEffect(Unit) { viewModel.load() }
    // Icons on the primary-coloured header are drawn in white at 70% opacity.
    val tint = Color.White.copy(alpha = 0.7f)
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Row(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.primary).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // Falls back to "Info Gereja" while no profile is loaded, including after a failed
            // load.
            Text(state.profile?.nama ?: "Info Gereja", Modifier.weight(1f), Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
            // Shown only when a user is signed in and isAdmin is true; a null user hides it.
            if (user?.isAdmin == true) IconButton(onEditProfilGereja) { Icon(Icons.Default.Edit, "Edit", Modifier.size(18.dp), tint) }
            IconButton(onProfilSayaClick) { Icon(Icons.Default.Person, "Profile", Modifier.size(20.dp), tint) }
        }
        state.error?.let { Text(it, Modifier.padding(16.dp), MaterialTheme.colorScheme.error) }
        // Nothing below the header shows until a profile is loaded; inside run, alamat, telepon,
        // email and ayat are that profile's own fields.
        state.profile?.run {
            Link(Icons.Default.LocationOn, "Alamat", alamat) { onNavigateToMaps(alamat) }
            Link(Icons.Default.Phone, "Telepon", telepon) { onNavigateToPhone(telepon) }
            Link(Icons.Default.Email, "Email", email) { onNavigateToEmail(email) }
            // Only this label comes from string resources; the other three labels are fixed text.
            Link(Icons.AutoMirrored.Filled.MenuBook, stringResource(Res.string.label_ayat), ayat) { onNavigateToAyat(ayat) }
        }
    }
}

/**
 * A list row with the label above the value and a leading icon; the whole row is clickable.
 */
@Composable
private fun Link(icon: ImageVector, label: String, value: String, onClick: () -> Unit) =
    ListItem({ Text(value) }, Modifier.clickable(onClick = onClick), overlineContent = { Text(label) }, leadingContent = { Icon(icon, null) })
