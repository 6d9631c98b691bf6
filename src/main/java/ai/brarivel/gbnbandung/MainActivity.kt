/*
 * The launcher activity draws the shared App composable edge to edge, inset by the safe drawing
 * padding. It forwards deep links from the launching intent and from later intents to
 * DeepLinkHandler. The first link is posted to run after setContent attaches the content, while
 * links sent to a running instance go straight through onNewIntent.
 */
package ai.brarivel.gbnbandung

import ai.brarivel.gbnbandung.core.data.deeplink.DeepLinkHandler

import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext

class MainActivity : ComponentActivity() {

    /**
     * Koin resolves this on first use, not at construction, so it works even though Koin starts
     * inside setContent.
     */
    private val deepLinkHandler: DeepLinkHandler by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Koin is started by App's KoinApplication in the first composition, so the link is handed on
        // once the content is attached.
        window.decorView.post { handleDeepLink(intent) }

        setContent {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .safeDrawingPadding(),
            ) {
                // The block gives this activity to Koin as its Android context.
                App {
                    androidContext(this@MainActivity)
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Links sent to an instance that is already running arrive here instead of in onCreate.
        handleDeepLink(intent)
    }

    private fun handleDeepLink(intent: Intent?) {
        // The intent's data URI takes precedence over the "deep_link_uri" extra. If both are
        // missing, or the intent is null, nothing is handled.
        val uri = intent?.data?.toString() ?: intent?.getStringExtra("deep_link_uri")
        if (uri != null) {
            deepLinkHandler.handleIncomingUri(uri)
        }
    }
}

@Preview
@Composable
fun AppAndroidPreview() {
    App()
}
