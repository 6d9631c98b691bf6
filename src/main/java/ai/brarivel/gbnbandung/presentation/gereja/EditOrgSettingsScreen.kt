package ai.brarivel.gbnbandung.presentation.gereja

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// SKELETON: to be written
@Composable
fun EditOrgSettingsScreen(onBack: () -> Unit) {
    Text("EditOrgSettingsScreen")
}
