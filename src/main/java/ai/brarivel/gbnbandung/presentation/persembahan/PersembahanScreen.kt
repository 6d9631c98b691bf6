package ai.brarivel.gbnbandung.presentation.persembahan

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// SKELETON: to be written
@Composable
fun PersembahanScreen(onBack: () -> Unit) {
    Text("PersembahanScreen")
}
