/*
 * Checks the first launch and the launch after it. The notification channel "ibadah_reminders"
 * carries its reminder description, and the welcome screen appears and can be skipped to Beranda.
 * After everything is stopped and the backend restarted, a second launch also asked for onboarded
 * = false goes straight to Beranda, so the skip is kept by the app across runs.
 */
package ai.brarivel.gbnbandung

import android.app.NotificationManager
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LaunchTest : AppTest() {
    @Test
    fun firstLaunchShowsOnboardingOnceThenBeranda() {
        val channel = context.getSystemService(NotificationManager::class.java).getNotificationChannel("ibadah_reminders")
        assertEquals("Pengingat 30 menit sebelum ibadah dimulai", channel.description)
        launch(onboarded = false).use {
            waitForText("Selamat Datang")
            // The theme's fonts are Compose resources read from the APK's assets.
            assertTrue(runBlocking { Res.readBytes("font/dmsans_bold.ttf") }.isNotEmpty())
            compose.onNodeWithText("Lewati").performClick()
            waitForText("Beranda")
        }
        // Everything is stopped first; the backend is then started again before the second launch.
        // Only state the app kept from the first run can explain Beranda showing without the
        // welcome screen.
        stopAll()
        startBackend()
        launch(onboarded = false).use {
            waitForText("Beranda")
            compose.onNodeWithText("Selamat Datang").assertDoesNotExist()
        }
    }
}
