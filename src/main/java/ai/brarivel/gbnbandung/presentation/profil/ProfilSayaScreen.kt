/*
 * Shows the signed-in account from the user flow of the injected ApiClient: its name, its email,
 * and whether it is Admin or Jemaat. Back and Keluar only call the callbacks passed in, so the
 * actual sign-out happens in onLogout.
 */
package ai.brarivel.gbnbandung.presentation.profil

import ai.brarivel.gbnbandung.core.data.api.ApiClient
import androidx.compose.foundation.layout.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import org.koin.compose.koinInject

/** The signed-in account: name, email and role; "Keluar" signs out. */
@Composable
fun ProfilSayaScreen(onBack: () -> Unit, onLogout: () -> Unit) {
    val user by koinInject<ApiClient>().user.collectAsState()
    Column(Modifier.fillMaxSize().padding(24.dp), Arrangement.spacedBy(12.dp), Alignment.CenterHorizontally) {
        IconButton(onBack, Modifier.align(Alignment.Start)) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Kembali") }
        Text("Profil Saya", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        Icon(Icons.Default.AccountCircle, null, Modifier.size(96.dp), MaterialTheme.colorScheme.primary)
        // With no user, only the title, icon and buttons show.
        user?.let {
            Text(it.name, style = MaterialTheme.typography.titleLarge)
            Text(it.email)
            // The role text depends on isAdmin alone.
            Text(if (it.isAdmin) "Admin" else "Jemaat", color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.SemiBold)
        }
        Button(onLogout, Modifier.fillMaxWidth()) { Text("Keluar") }
    }
}
