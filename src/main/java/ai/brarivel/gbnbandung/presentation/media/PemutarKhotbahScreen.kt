package ai.brarivel.gbnbandung.presentation.media

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// SKELETON: to be written
@Composable
fun PemutarKhotbahScreen(mediaId: Long, onBack: () -> Unit) {
    Text("PemutarKhotbahScreen")
}
