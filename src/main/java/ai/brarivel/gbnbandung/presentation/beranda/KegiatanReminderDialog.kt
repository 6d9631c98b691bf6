/*
 * Detail dialog for one activity that also switches its reminder on and off. The on/off state
 * comes from KegiatanReminderDao.observeById. The button either asks for notification permission
 * first or launches toggleKegiatanReminder in the composition's scope. That function writes or
 * deletes the DAO row and schedules or cancels the alarm through NotificationScheduler, both under
 * the activity id.
 */
package ai.brarivel.gbnbandung.presentation.beranda

import ai.brarivel.gbnbandung.core.data.warta.KegiatanEntity
import ai.brarivel.gbnbandung.core.data.warta.KegiatanReminderDao
import ai.brarivel.gbnbandung.core.data.warta.KegiatanReminderEntity
import ai.brarivel.gbnbandung.core.notification.NotificationScheduler
import ai.brarivel.gbnbandung.core.notification.computeTriggerTime
import ai.brarivel.gbnbandung.core.notification.rememberNotificationPermissionLauncher
import ai.brarivel.gbnbandung.presentation.edisi.SimpleDate
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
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
import kotlinx.coroutines.launch

/**
 * The activity's counterpart of [IbadahReminderDialog]: on = row stored + alarm 30 minutes before the
 * activity; off = row deleted + alarm cancelled; a past or unreadable date/time stores nothing.
 */
@Composable
fun KegiatanReminderDialog(kegiatan: KegiatanEntity, dao: KegiatanReminderDao, scheduler: NotificationScheduler, onDismiss: () -> Unit) {
    val scope = rememberCoroutineScope()
    // Until the first emission, and for a row whose enabled is false, the reminder counts as off.
    val reminder by dao.observeById(kegiatan.id).collectAsState(initial = null)
    val isEnabled = reminder?.enabled == true
    // isEnabled is captured at this composition, so the toggle acts on the state the button showed
    // when tapped.
    val toggle = { scope.launch { toggleKegiatanReminder(kegiatan, dao, scheduler, isEnabled) } }
    // After a grant the toggle runs straight away, so one tap both grants permission and turns the
    // reminder on; a refusal changes nothing.
    val permissionLauncher = rememberNotificationPermissionLauncher { granted -> if (granted) toggle() }
    val muted = MaterialTheme.colorScheme.onSurfaceVariant

    AlertDialog(
        onDismissRequest = onDismiss,
        shape = RoundedCornerShape(20.dp),
        title = { Text(kegiatan.nama, fontWeight = FontWeight.Bold) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                kegiatan.tanggal?.let {
                    // A date that SimpleDate cannot parse is shown as raw text.
                    Text(SimpleDate.parse(it)?.labelWithYear() ?: it, style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.primary, fontWeight = FontWeight.SemiBold)
                }
                kegiatan.jam?.let { Text("Pukul $it", style = MaterialTheme.typography.bodyMedium) }
                // Location and description each get a muted line, and only the ones that are set
                // appear.
                listOfNotNull(kegiatan.lokasi, kegiatan.deskripsi).forEach {
                    Text(it, style = MaterialTheme.typography.bodySmall, color = muted)
                }
            }
        },
        confirmButton = {
            Button(
                // Permission is asked only when turning the reminder on.
                onClick = { if (!isEnabled && !permissionLauncher.isGranted) permissionLauncher.launch() else toggle() },
                shape = RoundedCornerShape(12.dp),
                colors = if (isEnabled) ButtonDefaults.buttonColors(MaterialTheme.colorScheme.surfaceVariant, muted)
                else ButtonDefaults.buttonColors(),
            ) {
                Icon(if (isEnabled) Icons.Filled.Notifications else Icons.Outlined.Notifications, null, Modifier.size(16.dp))
                Spacer(Modifier.width(6.dp))
                Text(if (isEnabled) "Batalkan Pengingat" else "Ingatkan Saya")
            }
        },
        dismissButton = { TextButton(onClick = onDismiss, content = KegiatanReminderDialogLambdas.tutupLabel) },
    )
}

// Cancels the reminder, or stores and schedules one if the activity is still more than 30 minutes ahead.
private suspend fun toggleKegiatanReminder(kegiatan: KegiatanEntity, dao: KegiatanReminderDao, scheduler: NotificationScheduler, isEnabled: Boolean) {
    if (isEnabled) {
        // The row and the alarm are both keyed by kegiatan.id, the same id that schedule uses
        // below, so this removes what turning on created.
        dao.delete(kegiatan.id)
        scheduler.cancel(kegiatan.id)
        return
    }
    // A missing jam goes in as an empty string; a null trigger time means nothing is stored or
    // scheduled, and the button stays on "Ingatkan Saya".
    val triggerTime = computeTriggerTime(kegiatan.tanggal, kegiatan.jam.orEmpty()) ?: return
    val now = System.currentTimeMillis()
    // A trigger time at or before now also leaves no row and no alarm.
    if (triggerTime <= now) return
    // createdAt and the past-time check above use the same clock reading.
    dao.upsert(KegiatanReminderEntity(kegiatan.id, createdAt = now))
    scheduler.schedule(kegiatan.id, "Kegiatan Segera Dimulai", "${kegiatan.nama} pukul ${kegiatan.jam}", triggerTime)
}
