/*
 * Login screen, plus the frame and field it shares with the registration screen. Both screens read
 * AuthViewModel.uiState, hold their inputs locally and pass them to the view model with a success
 * callback. AuthForm draws the common header and error line, and AuthField draws each text input.
 * Email login and the social sign-in button share one loading flag.
 */
package ai.brarivel.gbnbandung.presentation.auth

import ai.brarivel.gbnbandung.core.presentation.auth.AuthUiState
import ai.brarivel.gbnbandung.core.presentation.auth.AuthViewModel
import ai.brarivel.gbnbandung.socialSignInLabel
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

@Composable
fun LoginScreen(viewModel: AuthViewModel, onLoginSuccess: () -> Unit, onNavigateToDaftar: () -> Unit, onNavigateToResetPassword: () -> Unit) {
    // The state is collected here and passed into AuthForm, so the error line and the buttons'
    // enabled state come from the same snapshot.
    val state by viewModel.uiState.collectAsState()
    var email by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    AuthForm(viewModel, "Masuk ke akun Anda", state) {
        AuthField("Email", email) { email = it }
        AuthField("Kata Sandi", password, secret = true) { password = it }
        TextButton(onNavigateToResetPassword) { Text("Lupa kata sandi") }
        Button({ viewModel.login(email, password, onLoginSuccess) }, Modifier.fillMaxWidth(), !state.loading) { Text("Masuk") }
        // This button takes no email or password, and it is disabled together with the email
        // button while state.loading is set.
        OutlinedButton({ viewModel.loginWithGoogle(onLoginSuccess) }, Modifier.fillMaxWidth(), !state.loading) { Text(socialSignInLabel) }
        TextButton(onNavigateToDaftar) { Text("Belum punya akun? Daftar") }
    }
}

/** The frame of the login and Daftar forms: back button if any, title, the last refusal, then [content]; opening it clears old refusals. */
@Composable
internal fun AuthForm(viewModel: AuthViewModel, title: String, state: AuthUiState, onBack: (() -> Unit)? = null,
                      content: @Composable ColumnScope.() -> Unit) {
    // Keyed on Unit, so it runs once each time the form enters composition and not on
    // recompositions; a refusal left over from the other form is gone before the user types.
    LaunchedEffect(Unit) { viewModel.clearError() }
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        onBack?.let { IconButton(it) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Kembali") } }
        Text(title, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        content()
    }
}

/**
 * With secret true, PasswordVisualTransformation masks the characters, but the value passed to
 * onChange stays the plain text; singleLine keeps Enter from adding a new line.
 */
@Composable
internal fun AuthField(label: String, value: String, secret: Boolean = false, onChange: (String) -> Unit) =
    OutlinedTextField(
        value, onChange, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true,
        visualTransformation = if (secret) PasswordVisualTransformation() else VisualTransformation.None,
    )
