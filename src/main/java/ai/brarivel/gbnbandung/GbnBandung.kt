/*
 * This Application subclass registers the reminder notification channel and then writes a debug
 * log line when the process starts. The channel is created before anything else runs in onCreate.
 */
package ai.brarivel.gbnbandung

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build

import co.touchlab.kermit.Logger

class GbnBandung : Application() {

    override fun onCreate() {
        super.onCreate()
        createNotificationChannels()
        val logger = Logger.withTag("GbnBandung")
        logger.d { "onCreate" }
    }

    private fun createNotificationChannels() {
        // Notification channels exist only on API 26 and above, and older versions post without a
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NotificationManager::class.java)
            val reminders = NotificationChannel(
                "ibadah_reminders",
                "Pengingat Ibadah",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = "Pengingat 30 menit sebelum ibadah dimulai"
            }
            // This runs on every process start. An existing channel with the same id is updated,
            // not duplicated.
            notificationManager.createNotificationChannel(reminders)
        }
    }
}
