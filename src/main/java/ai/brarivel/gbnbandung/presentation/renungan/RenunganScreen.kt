package ai.brarivel.gbnbandung.presentation.renungan

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// SKELETON: to be written
@Composable
fun RenunganScreen(onBack: () -> Unit) {
    Text("RenunganScreen")
}
