package ai.brarivel.gbnbandung.core.data.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.koin.core.context.GlobalContext

/** A push message's data: what it is about and which item. */
data class PushMessage(val type: String?, val contentId: String?)

/**
 * Hands received push messages to whoever collects [incomingMessages] (WartaApp). One instance serves the app.
 */
class PushNotificationService {
    private val messages = MutableSharedFlow<PushMessage>(extraBufferCapacity = 16)
    val incomingMessages: SharedFlow<PushMessage> = messages.asSharedFlow()

    fun onMessage(data: Map<String, String>) {
        messages.tryEmit(PushMessage(data["type"], data["contentId"]))
    }
}

/**
 * The app's messaging service (declared in the manifest). While the app runs, each message goes on to
 * [PushNotificationService]; before Koin has started there is nobody to show it to.
 */
class AppMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        GlobalContext.getOrNull()?.get<PushNotificationService>()?.onMessage(message.data)
    }
}
