package ai.brarivel.gbnbandung.presentation.doa

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// SKELETON: to be written
@Composable
fun PokokDoaScreen(onBack: () -> Unit) {
    Text("PokokDoaScreen")
}
