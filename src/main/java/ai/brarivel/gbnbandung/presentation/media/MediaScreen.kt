package ai.brarivel.gbnbandung.presentation.media

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// SKELETON: to be written
@Composable
fun MediaScreen(onNavigateToPemutar: (Long) -> Unit, onNavigateToAyat: (String, String) -> Unit) {
    Text("MediaScreen")
}
