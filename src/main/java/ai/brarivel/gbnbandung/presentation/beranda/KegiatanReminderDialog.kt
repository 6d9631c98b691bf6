package ai.brarivel.gbnbandung.presentation.beranda

import ai.brarivel.gbnbandung.core.data.warta.KegiatanEntity
import ai.brarivel.gbnbandung.core.data.warta.KegiatanReminderDao
import ai.brarivel.gbnbandung.core.notification.NotificationScheduler
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// SKELETON: to be written
@Composable
fun KegiatanReminderDialog(kegiatan: KegiatanEntity, dao: KegiatanReminderDao, scheduler: NotificationScheduler, onDismiss: () -> Unit) {
    Text("KegiatanReminderDialog")
}
