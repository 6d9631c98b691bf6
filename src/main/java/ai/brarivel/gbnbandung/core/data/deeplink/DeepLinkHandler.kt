package ai.brarivel.gbnbandung.core.data.deeplink

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the latest mismaiti:// link until WartaApp has routed it. One instance serves the app.
 */
class DeepLinkHandler {
    private val pending = MutableStateFlow<String?>(null)
    val pendingDeepLink: StateFlow<String?> = pending.asStateFlow()

    fun handleIncomingUri(uri: String) {
        pending.value = uri
    }

    fun consumeDeepLink() {
        pending.value = null
    }
}
