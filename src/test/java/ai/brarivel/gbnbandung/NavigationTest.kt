/*
 * Checks routing: the login gate for guests, and deep links from the launch intent's data, from
 * its "deep_link_uri" extra or from onNewIntent. It also checks that a push message shows a
 * snackbar only when it carries a contentId. publishService signs in and publishes an edition with
 * one service, then returns that service's id for the links. Between two launches in one test,
 * Koin's global context is stopped, since each launch starts the app's graph again.
 */
package ai.brarivel.gbnbandung

import ai.brarivel.gbnbandung.core.data.deeplink.DeepLinkHandler
import ai.brarivel.gbnbandung.core.data.notifications.AppMessagingService
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

class NavigationTest : AppTest() {
    /**
     * An explicit intent aimed at MainActivity with the link as its data, as the system would
     * deliver a VIEW link.
     */
    private fun link(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri), context, MainActivity::class.java)

    /** Publishes an edition with one service as the seeded admin, who stays signed in; returns the service id. */
    private fun publishService(): Long = runBlocking {
        signIn()
        val doc = api().uploadDocument("warta.txt", "JUDUL: Warta Uji\nTANGGAL: 2099-06-07\nIBADAH: 2099-06-07 | 08:00 | Ibadah Raya Pagi | Gedung Utama\n".toByteArray())
        api().publish(doc.documentId)
        // single() throws unless the parsed draft has exactly one service; its id is the one the
        // kebaktian link names.
        doc.draft.ibadah.single().id
    }

    @Test
    fun guestTabTapOpensLoginGate() {
        launch().use {
            waitForText("Edisi")
            compose.onNodeWithText("Edisi").performClick()
            waitForText("Masuk untuk melanjutkan")
        }
    }

    @Test
    fun coldStartDeepLinkOpensServiceFromDataOrExtra() {
        val id = publishService()
        launch(link("mismaiti://kebaktian/$id")).use { waitForText("Ibadah Raya Pagi") }
        // Clears Koin's GlobalContext so the second launch can start its own context.
        stopKoin()
        // The same link carried in the "deep_link_uri" extra instead of the intent data must open
        // the same service.
        launch(Intent(context, MainActivity::class.java).putExtra("deep_link_uri", "mismaiti://kebaktian/$id")).use {
            waitForText("Ibadah Raya Pagi")
        }
    }

    @Test
    fun deepLinkRoutingBranches() {
        // A login link opens the login screen, recognised here by its forgotten-password text,
        // without signing in.
        launch(link("mismaiti://login")).use { waitForText("Lupa kata sandi") }
        stopKoin()
        // Signing in and publishing happen after the first launch, so the login link above ran as
        // a guest.
        val id = publishService()
        launch(link("mismaiti://unknown/1")).use { scenario ->
            waitForText("Edisi")
            compose.waitForIdle()
            // An unknown host is not kept as a pending link; the handler is read straight from
            // Koin's global context.
            assertNull(GlobalContext.get().get<DeepLinkHandler>().pendingDeepLink.value)
            // A link to the running activity arrives through onNewIntent.
            scenario.onActivity {
                // onNewIntent is protected on Activity, so it is called through reflection, as the
                // system does for a running activity.
                ReflectionHelpers.callInstanceMethod<Unit>(it, "onNewIntent", ClassParameter.from(Intent::class.java, link("mismaiti://kebaktian/$id")))
            }
            waitForText("Ibadah Raya Pagi")
            // On the service detail the "Edisi" tab label is gone, meaning the bottom bar is
            // hidden off tab routes.
            compose.onNodeWithText("Edisi").assertDoesNotExist()
            scenario.onActivity {
                ReflectionHelpers.callInstanceMethod<Unit>(it, "onNewIntent", ClassParameter.from(Intent::class.java, link("mismaiti://home")))
            }
            // Back on Beranda, a tab route: the bottom bar shows again.
            waitForText("Edisi")
        }
    }

    @Test
    fun pushMessageWithContentIdShowsSnackbar() {
        // The manifest must register AppMessagingService for the messaging event action, or push
        // messages would never reach it.
        val service = context.packageManager.queryIntentServices(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName), 0)
        assertTrue(service.any { it.serviceInfo.name == AppMessagingService::class.java.name })
        launch().use {
            waitForText("Beranda")
            val messaging = Robolectric.buildService(AppMessagingService::class.java).create().get()
            // A message with a type but no contentId must post no snackbar.
            messaging.onMessageReceived(RemoteMessage.Builder("app").setData(mapOf("type" to "warta")).build())
            compose.waitForIdle()
            compose.onNodeWithText("Notifikasi diterima").assertDoesNotExist()
            messaging.onMessageReceived(RemoteMessage.Builder("app").setData(mapOf("type" to "warta", "contentId" to "w1")).build())
            waitForText("Notifikasi diterima")
        }
    }

    private fun stopKoin() = org.koin.core.context.stopKoin()
}
