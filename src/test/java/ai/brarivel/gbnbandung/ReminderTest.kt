/*
 * Covers service and activity reminders end to end. Each test starts from one published edition
 * holding a future service, a past service and a late-night activity. The helpers tap the item's
 * reminder dialog, check the single alarm scheduled through AlarmManager's shadow and fire its
 * PendingIntent. They then read the one notification it posts, and cancel to leave no alarm
 * behind. The notification permission is either granted up front or answered through the shadowed
 * permission request. computeTriggerTime is also tested directly: it gives half an hour before the
 * start, or null for unreadable input.
 */
package ai.brarivel.gbnbandung

import ai.brarivel.gbnbandung.core.notification.computeTriggerTime
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.util.GregorianCalendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Service and activity reminders: a 2099 service and activity, a past service. */
@Config(qualifiers = "h1400dp")
class ReminderTest : AppTest() {
    /**
     * Prefix of the platform's permission-request extras: the request carries "_NAMES" and the
     * answer carries "_NAMES" and "_RESULTS".
     */
    private val EXTRA = "android.content.pm.extra.REQUEST_PERMISSIONS"
    /**
     * A getter, so each read sees the alarms scheduled at that moment.
     */
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms

    @Before
    fun publishEdition() {
        signIn()
        // The past service tests refusal. The activity at 00:15 makes its reminder fall on the
        // previous evening.
        val text = """
            JUDUL: Warta Pengingat
            TANGGAL: 2099-01-04
            IBADAH: 2099-01-04 | 10:00 | Ibadah Raya Masa Depan
            IBADAH: 2020-01-05 | 10:00 | Ibadah Yang Lalu
            KEGIATAN: 2099-01-05 | 00:15 | Doa Malam Pemuda
        """.trimIndent()
        runBlocking { api().publish(api().uploadDocument("warta.txt", text.toByteArray()).documentId) }
    }

    /**
     * Limited to nodes inside a dialog, because labels such as "Ingatkan Saya" also appear on the
     * screen behind it.
     */
    private fun inDialog(text: String) = compose.onNode(hasText(text) and hasAnyAncestor(isDialog()))
    private fun waitInDialog(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text) and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty()
    }
    private fun click(text: String) {
        waitForText(text)
        compose.onNodeWithText(text).performClick()
    }
    private fun openServiceReminder(name: String) {
        click(name)
        click("Ingatkan Saya")
        waitInDialog("Tutup")
    }

    /** Turns the open dialog's reminder on, fires its alarm (due at [due]) and returns the posted notification. */
    private fun turnOnAndFire(due: GregorianCalendar): Notification {
        inDialog("Ingatkan Saya").performClick()
        waitInDialog("Batalkan Pengingat")
        // single() asserts that turning the reminder on scheduled exactly one alarm.
        val alarm = alarms.single()
        assertEquals(due.timeInMillis, alarm.triggerAtTime)
        // Sending the alarm's PendingIntent runs the receiver only once the main looper is idled;
        // the posted notification is read after that.
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
    }

    private fun turnOff() {
        inDialog("Batalkan Pengingat").performClick()
        waitInDialog("Ingatkan Saya")
        // Cancelling must remove the alarm, not just change the button.
        assertTrue(alarms.isEmpty())
    }

    @Test
    fun serviceReminderNotifiesAndCancelsAndRefusesPastService() {
        // With the permission granted in advance, tapping "Ingatkan Saya" schedules at once
        // without a request.
        shadowOf(context as Application).grantPermissions(POST_NOTIFICATIONS)
        launch().use { scenario ->
            openServiceReminder("Ibadah Raya Masa Depan")
            // The service starts at 10:00, so the alarm is due 30 minutes earlier, at 09:30 on the
            // same day.
            val notification = turnOnAndFire(GregorianCalendar(2099, 0, 4, 9, 30))
            assertEquals("ibadah_reminders", notification.channelId)
            assertEquals("Ibadah Raya Masa Depan pukul 10:00", notification.extras.getString(Notification.EXTRA_TEXT))
            turnOff()
            inDialog("Tutup").performClick()
            // Back closes the service detail so the list shows the past service.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            openServiceReminder("Ibadah Yang Lalu")
            // For a past service the tap sets nothing: the cancel button never appears and no
            // alarm exists.
            inDialog("Ingatkan Saya").performClick()
            compose.waitForIdle()
            inDialog("Batalkan Pengingat").assertDoesNotExist()
            assertTrue(alarms.isEmpty())
        }
    }

    @Test
    fun activityReminderFromKegiatanTab() {
        shadowOf(context as Application).grantPermissions(POST_NOTIFICATIONS)
        launch().use {
            // On Beranda the activity opens the edition on its Kegiatan tab. The wait below
            // ensures the tab is selected and the name shows once, so the next click targets one
            // node.
            click("Doa Malam Pemuda") // Beranda opens the edition on its Kegiatan tab
            compose.waitUntil(10_000) {
                compose.onAllNodes(hasText("Kegiatan") and isSelected()).fetchSemanticsNodes().size == 1 &&
                    compose.onAllNodes(hasText("Doa Malam Pemuda")).fetchSemanticsNodes().size == 1
            }
            click("Doa Malam Pemuda")
            waitInDialog("Tutup")
            // 00:15 minus 30 minutes crosses midnight: the alarm is at 23:45 on the day before the
            // activity.
            val notification = turnOnAndFire(GregorianCalendar(2099, 0, 4, 23, 45))
            assertEquals("ibadah_reminders", notification.channelId)
            assertEquals("Doa Malam Pemuda pukul 00:15", notification.extras.getString(Notification.EXTRA_TEXT))
            turnOff()
        }
    }

    @Test
    fun deniedPermissionStoresNothingGrantedStores() {
        // No permission is granted here, so each tap starts the system permission request.
        launch().use { scenario ->
            openServiceReminder("Ibadah Raya Masa Depan")
            // The first request is denied and the second granted. Only the granted answer may
            // leave an alarm.
            for (answer in listOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED)) {
                inDialog("Ingatkan Saya").performClick()
                // The system's permission screen answers.
                scenario.onActivity {
                    val shadow = shadowOf(it)
                    val request = shadow.nextStartedActivityForResult.intent
                    assertEquals(listOf(POST_NOTIFICATIONS), request.getStringArrayExtra("${EXTRA}_NAMES")!!.toList())
                    // Answers the pending request as the permission screen would, naming the
                    // permission and the answer.
                    shadow.receiveResult(request, Activity.RESULT_OK, Intent().putExtra("${EXTRA}_NAMES", arrayOf(POST_NOTIFICATIONS))
                        .putExtra("${EXTRA}_RESULTS", intArrayOf(answer)))
                }
                compose.waitForIdle()
                if (answer == PackageManager.PERMISSION_DENIED) assertTrue(alarms.isEmpty())
            }
            waitInDialog("Batalkan Pengingat")
            // The denied attempt stored nothing, so exactly one alarm exists after the granted
            // one.
            assertEquals(1, alarms.size)
        }
    }

    @Test
    fun triggerTimeIsHalfAnHourBeforeOrNullWhenUnreadable() {
        // Half an hour before: 10:00 gives 09:30. 00:20 gives 23:50 of the previous day.
        assertEquals(GregorianCalendar(2099, 0, 4, 9, 30).timeInMillis, computeTriggerTime("2099-01-04", "10:00"))
        assertEquals(GregorianCalendar(2099, 0, 3, 23, 50).timeInMillis, computeTriggerTime("2099-01-04", "00:20"))
        // Null comes back for a missing date, an impossible day of February, day-first order, hour
        // 24, an empty time and non-numeric text.
        for ((tanggal, jam) in listOf(null to "10:00", "2099-02-30" to "10:00", "04-01-2099" to "10:00",
            "2099-01-04" to "24:00", "2099-01-04" to "", "2099-01-04" to "jam 10")) assertNull(computeTriggerTime(tanggal, jam))
    }
}
