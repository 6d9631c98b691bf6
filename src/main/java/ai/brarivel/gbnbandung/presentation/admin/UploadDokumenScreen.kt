package ai.brarivel.gbnbandung.presentation.admin

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// SKELETON: to be written
@Composable
fun UploadDokumenScreen(onBack: () -> Unit, onSuccess: () -> Unit) {
    Text("UploadDokumenScreen")
}
