package ai.brarivel.gbnbandung.presentation.gereja

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// SKELETON: to be written
@Composable
fun InfoGerejaScreen(onProfilSayaClick: () -> Unit, onEditProfilGereja: () -> Unit, onNavigateToMaps: (String) -> Unit, onNavigateToPhone: (String) -> Unit, onNavigateToEmail: (String) -> Unit, onNavigateToAyat: (String) -> Unit) {
    Text("InfoGerejaScreen")
}
