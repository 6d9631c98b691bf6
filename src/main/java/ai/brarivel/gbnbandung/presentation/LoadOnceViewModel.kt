package ai.brarivel.gbnbandung.presentation

import ai.brarivel.gbnbandung.core.data.api.ApiException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** A value loaded from the backend: null [value] and null [error] while it is still loading. */
data class Loaded<T>(val value: T? = null, val error: String? = null)

/** Loads one value once, when created; a failure keeps the backend's message. */
open class LoadOnceViewModel<T>(load: suspend () -> T) : ViewModel() {
    private val state = MutableStateFlow(Loaded<T>())
    val uiState = state.asStateFlow()

    init {
        viewModelScope.launch {
            state.value = try { Loaded(load()) } catch (e: ApiException) { Loaded(error = e.message) }
        }
    }
}
