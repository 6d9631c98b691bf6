/*
 * Shows the details of one worship service in a dialog, with a button that turns a notification
 * reminder for it on or off. The button's label, icon and colors come from observing that
 * service's reminder row through the DAO. After toggleIbadahReminder writes or deletes the row,
 * the dialog recomposes on its own without any local toggle state. Turning a reminder on first
 * asks for notification permission if it is missing, and the permission callback then runs the
 * same toggle. The database and scheduler work runs in a coroutine scope tied to the dialog's
 * composition.
 */
package ai.brarivel.gbnbandung.presentation.beranda

import ai.brarivel.gbnbandung.core.data.warta.IbadahEntity
import ai.brarivel.gbnbandung.core.data.warta.IbadahReminderDao
import ai.brarivel.gbnbandung.core.data.warta.IbadahReminderEntity
import ai.brarivel.gbnbandung.core.notification.NotificationScheduler
import ai.brarivel.gbnbandung.core.notification.computeTriggerTime
import ai.brarivel.gbnbandung.core.notification.rememberNotificationPermissionLauncher
import ai.brarivel.gbnbandung.presentation.edisi.SimpleDate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import kotlin.time.Clock

import kotlinx.coroutines.launch

@Composable
fun IbadahReminderDialog(
    ibadah: IbadahEntity,
    reminderDao: IbadahReminderDao,
    notificationScheduler: NotificationScheduler,
    onDismiss: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // The initial null means the dialog shows the reminder as off until the first emission
    // arrives, and a missing row also reads as off.
    val reminder by reminderDao.observeById(ibadah.id).collectAsState(initial = null)
    // A row that exists with enabled false still counts as off, so the next press stores and
    // schedules rather than deleting.
    val isEnabled = reminder?.enabled == true
    // The toggle runs only when permission is granted, so a denial leaves nothing stored or
    // scheduled. It is passed the isEnabled value that was false when the request was made.
    val permissionLauncher = rememberNotificationPermissionLauncher { granted ->
        if (granted) scope.launch { toggleIbadahReminder(ibadah, reminderDao, notificationScheduler, isEnabled) }
    }

    AlertDialog(
        onDismissRequest = onDismiss,
        shape = RoundedCornerShape(20.dp),
        title = { Text(ibadah.nama, fontWeight = FontWeight.Bold) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // If SimpleDate.parse returns null for the stored string, the raw string is shown
                // unchanged instead of a formatted label.
                ibadah.tanggal?.let { dateStr ->
                    val dateLabel =
                        SimpleDate.parse(dateStr)?.labelWithYear() ?: dateStr
                    Text(
                        dateLabel,
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                Text("Pukul ${ibadah.jam}", style = MaterialTheme.typography.bodyMedium)
                ibadah.lokasi?.let {
                    Text(it, style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                ibadah.tema?.let {
                    Spacer(Modifier.height(4.dp))
                    Text(
                        "Tema: $it",
                        style = MaterialTheme.typography.bodySmall,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                ibadah.pelayanFirman?.let {
                    Text(
                        "Pengkhotbah: $it",
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        },
        confirmButton = {
            Button(
                onClick = {
                    if (!isEnabled && !permissionLauncher.isGranted) {
                        // Permission is requested only when turning a reminder on, because
                        // cancelling never needs it.
                        permissionLauncher.launch()
                    } else {
                        // The toggle receives the current isEnabled, so it deletes the reminder
                        // when on and creates one when off.
                        scope.launch { toggleIbadahReminder(ibadah, reminderDao, notificationScheduler, isEnabled) }
                    }
                },
                shape = RoundedCornerShape(12.dp),
                colors =
                    if (isEnabled) ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.surfaceVariant,
                        contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    ) else ButtonDefaults.buttonColors(),
            ) {
                // The content description is null because the text next to the icon already states
                // the action.
                Icon(
                    imageVector = if (isEnabled) Icons.Filled.Notifications else Icons.Outlined.Notifications,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                )
                Spacer(Modifier.width(6.dp))
                Text(if (isEnabled) "Batalkan Pengingat" else "Ingatkan Saya")
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Tutup") }
        },
    )
}

// Cancels an existing reminder, or stores and schedules a new one if the service is still ahead.
private suspend fun toggleIbadahReminder(
    ibadah: IbadahEntity,
    reminderDao: IbadahReminderDao,
    notificationScheduler: NotificationScheduler,
    isCurrentlyEnabled: Boolean,
) {
    // Deleting the row flips the observed state in the dialog. Cancelling with the same id removes
    // the notification that schedule registered.
    if (isCurrentlyEnabled) {
        reminderDao.delete(ibadah.id)
        notificationScheduler.cancel(ibadah.id)
    } else {
        // A null trigger time ends the toggle with no row and no notification, so the button keeps
        // reading "Ingatkan Saya" and gives no other feedback.
        val triggerTime = computeTriggerTime(ibadah.tanggal, ibadah.jam) ?: return
        val now = Clock.System.now().toEpochMilliseconds()
        // If the service's start time is already at or before now, pressing the button stores and
        // schedules nothing.
        if (triggerTime <= now) return
        // The row is written before scheduling, with createdAt taken from the same clock reading
        // used in the past-time check.
        reminderDao.upsert(
            IbadahReminderEntity(ibadah.id, createdAt = now),
        )
        // The service id doubles as the notification id, which is what lets cancel(ibadah.id) find
        // this notification later.
        notificationScheduler.schedule(
            id = ibadah.id,
            title = "Ibadah Segera Dimulai",
            body = "${ibadah.nama} pukul ${ibadah.jam}",
            triggerTimeMs = triggerTime,
        )
    }
}
