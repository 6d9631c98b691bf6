package ai.brarivel.gbnbandung

import ai.brarivel.gbnbandung.core.data.api.ApiClient
import ai.brarivel.gbnbandung.core.data.local.AppSettings
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric

/**
 * Base of the app's tests: a fresh stub backend (stubs/backend) on a free 127.0.0.1 port for each test, the
 * api.baseUrl setting pointed at it, and MainActivity started as a user starts it.
 */
@RunWith(AndroidJUnit4::class)
abstract class AppTest {
    @get:Rule
    val compose: ComposeTestRule = createEmptyComposeRule()

    private lateinit var backend: Process
    lateinit var baseUrl: String
    val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startBackend() {
        backend = ProcessBuilder("node", "stubs/backend/server.js", "0").redirectError(ProcessBuilder.Redirect.INHERIT).start()
        baseUrl = "http://127.0.0.1:" + backend.inputStream.bufferedReader().readLine().removePrefix("listening ")
        System.setProperty("api.baseUrl", baseUrl)
    }

    @After
    fun stopAll() {
        stopKoin()
        backend.destroy()
    }

    /** The app's own API client on the test's backend, sharing the app's settings (and so its session). */
    fun api() = ApiClient(baseUrl, AppSettings(context))

    fun signIn(email: String = "admin@gbnbandung.id", password: String = "admin123") = runBlocking { api().login(email, password) }

    fun launch(intent: Intent = Intent(context, MainActivity::class.java), onboarded: Boolean = true): ActivityScenario<MainActivity> {
        // Robolectric creates no manifest providers; Compose resources need this one.
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName("org.jetbrains.compose.resources.AndroidContextProvider") as Class<ContentProvider>)
        if (onboarded) AppSettings(context).putBoolean("onboarding_completed", true)
        return ActivityScenario.launch(intent)
    }

    fun waitForText(text: String, substring: Boolean = false) = compose.waitUntil(10_000) {
        compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }
}
