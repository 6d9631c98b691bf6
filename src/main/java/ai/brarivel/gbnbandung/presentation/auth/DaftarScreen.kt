/*
 * Registration screen: it keeps name, email and password in saveable state so they survive
 * recreation, and hands them to the view model's register call inside the shared AuthForm frame,
 * which shows a back arrow here.
 */
package ai.brarivel.gbnbandung.presentation.auth

import ai.brarivel.gbnbandung.core.presentation.auth.AuthViewModel
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier

@Composable
fun DaftarScreen(viewModel: AuthViewModel, onDaftarSuccess: () -> Unit, onNavigateToLogin: () -> Unit, onBack: () -> Unit) {
    val state by viewModel.uiState.collectAsState()
    var name by rememberSaveable { mutableStateOf("") }
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    AuthForm(viewModel, "Buat akun baru", state, onBack) {
        AuthField("Nama", name) { name = it }
        AuthField("Email", email) { email = it }
        AuthField("Kata Sandi", password, secret = true) { password = it }
        // The button is disabled while state.loading is set, so a second tap cannot start a second
        // registration; onDaftarSuccess is passed to register unchanged.
        Button({ viewModel.register(name, email, password, onDaftarSuccess) }, Modifier.fillMaxWidth(), !state.loading) { Text("Daftar") }
        TextButton(onNavigateToLogin) { Text("Sudah punya akun? Masuk") }
    }
}
