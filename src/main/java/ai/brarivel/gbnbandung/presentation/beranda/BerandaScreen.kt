package ai.brarivel.gbnbandung.presentation.beranda

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// SKELETON: to be written
@Composable
fun BerandaScreen(onEdisiClick: (String, String) -> Unit, onKebaktianClick: (Long) -> Unit, onMenuClick: (String) -> Unit, onLoginClick: () -> Unit, onGuestEdisiClick: () -> Unit, onNavigateToUpload: () -> Unit, onNavigateToWartaDetail: (String) -> Unit) {
    Text("BerandaScreen")
}
