/*
 * A static, centred screen telling a guest that the warta archive, media and church profile need
 * an account. Masuk and Kembali only call the callbacks passed in, so the screen holds no state.
 */
package ai.brarivel.gbnbandung.presentation.guest

import androidx.compose.foundation.layout.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** Shown to a guest who opens a part of the app that needs an account. */
@Composable
fun LoginGateScreen(onLoginClick: () -> Unit, onBack: () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(32.dp),
        Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        Alignment.CenterHorizontally,
    ) {
        Icon(Icons.Default.Lock, null, Modifier.size(64.dp), MaterialTheme.colorScheme.primary)
        Text("Masuk untuk melanjutkan", style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
        Text(
            "Arsip edisi warta, media, dan profil gereja hanya untuk jemaat yang sudah masuk. " +
                "Masuk atau daftar akun baru untuk membukanya.",
            textAlign = TextAlign.Center,
        )
        // Both login and registration are left to onLoginClick.
        Button(onLoginClick, Modifier.fillMaxWidth()) { Text("Masuk") }
        TextButton(onBack) { Text("Kembali") }
    }
}
