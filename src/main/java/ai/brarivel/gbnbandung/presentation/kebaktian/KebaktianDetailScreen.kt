package ai.brarivel.gbnbandung.presentation.kebaktian

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// SKELETON: to be written
@Composable
fun KebaktianDetailScreen(ibadahId: Long, onBack: () -> Unit, onNavigateToStream: (String) -> Unit) {
    Text("KebaktianDetailScreen")
}
