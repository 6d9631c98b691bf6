package ai.brarivel.gbnbandung.presentation.gereja

import ai.brarivel.gbnbandung.core.data.api.ApiClient
import ai.brarivel.gbnbandung.core.data.api.ApiException
import ai.brarivel.gbnbandung.core.data.api.ChurchProfile
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The church [profile] (edited in place by the settings screen) and the last error. */
data class GerejaUiState(val profile: ChurchProfile? = null, val error: String? = null)

/** Loads and saves the church profile; InfoGereja, EditOrgSettings and Persembahan each hold one. */
class GerejaViewModel(private val api: ApiClient) : ViewModel() {
    private val _state = MutableStateFlow(GerejaUiState())
    val state = _state.asStateFlow()

    /** (Re)loads the profile from the backend. */
    fun load() = call { api.church() }

    /** Replaces the profile being edited. */
    fun edit(profile: ChurchProfile) = _state.update { it.copy(profile = profile) }

    /** Saves the edited profile, then calls [onSaved]; a refusal shows the backend's message. */
    fun save(onSaved: () -> Unit) = call { api.saveChurch(_state.value.profile!!).also { onSaved() } }

    private fun call(block: suspend () -> ChurchProfile) = viewModelScope.launch {
        try { _state.value = GerejaUiState(block()) } catch (e: ApiException) { _state.update { it.copy(error = e.message) } }
    }
}
