package ai.brarivel.gbnbandung.presentation.arsip

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// SKELETON: to be written
@Composable
fun ArsipEdisiScreen(onEdisiClick: (String) -> Unit, onNavigateToUpload: () -> Unit) {
    Text("ArsipEdisiScreen")
}
