package ai.brarivel.gbnbandung.core.presentation.auth

import ai.brarivel.gbnbandung.core.config.loadBuildProperties
import ai.brarivel.gbnbandung.core.data.api.ApiClient
import ai.brarivel.gbnbandung.core.data.api.ApiException
import ai.brarivel.gbnbandung.google.GoogleSignIn
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The login and Daftar forms: a call in flight, or the last refusal to show. */
data class AuthUiState(val loading: Boolean = false, val error: String? = null)

/**
 * Signing in and out. The signed-in account (with its role) is [ApiClient.user], kept in AppSettings, so a
 * restart stays signed in.
 */
class AuthViewModel(private val api: ApiClient) : ViewModel() {
    private val state = MutableStateFlow(AuthUiState())
    val uiState: StateFlow<AuthUiState> = state

    fun isLoggedIn(): Boolean = api.user.value != null
    fun logout() = api.logout()

    /** Forgets the last refusal (a form was opened anew). */
    fun clearError() { state.value = AuthUiState() }

    fun login(email: String, password: String, onSuccess: () -> Unit) =
        if (email.isBlank() || password.isBlank()) state.value = AuthUiState(error = "Email dan kata sandi wajib diisi")
        else send(onSuccess) { api.login(email.trim(), password) }

    fun register(name: String, email: String, password: String, onSuccess: () -> Unit) =
        send(onSuccess) { api.register(name, email.trim(), password) }

    fun loginWithGoogle(onSuccess: () -> Unit) {
        val token = GoogleSignIn.idToken(loadBuildProperties().get("google.webClientId"))
        if (token == null) state.value = AuthUiState(error = "Masuk dengan Google dibatalkan")
        else send(onSuccess) { api.loginWithGoogle(token) }
    }

    private fun send(onSuccess: () -> Unit, call: suspend () -> Unit) {
        state.value = AuthUiState(loading = true)
        viewModelScope.launch {
            state.value = try { call(); onSuccess(); AuthUiState() } catch (e: ApiException) { AuthUiState(error = e.message) }
        }
    }
}
