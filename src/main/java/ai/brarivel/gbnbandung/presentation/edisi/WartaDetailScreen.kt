package ai.brarivel.gbnbandung.presentation.edisi

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// SKELETON: to be written
@Composable
fun WartaDetailScreen(wartaId: String, onBack: () -> Unit) {
    Text("WartaDetailScreen")
}
