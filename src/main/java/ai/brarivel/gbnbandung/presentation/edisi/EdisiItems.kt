/*
 * Row and card composables for an edition's activities, warta and prayer items, used by the home
 * screen. Each one takes a single entity and, where it is tappable, reports the tap upward;
 * WartaItem delegates its body to WartaCardContent.
 */
package ai.brarivel.gbnbandung.presentation.edisi

import ai.brarivel.gbnbandung.core.data.warta.*
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.*
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.*
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** One activity: name, time and place, description; a tap hands it to [onClick]. */
@Composable
fun KegiatanItem(k: KegiatanEntity, onClick: (KegiatanEntity) -> Unit) {
    // Padding comes after clickable, so the padded area also reacts to taps.
    Row(
        Modifier.fillMaxWidth().clickable { onClick(k) }.padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Default.Event, null, Modifier.size(20.dp), MaterialTheme.colorScheme.primary)
        Column(Modifier.weight(1f)) {
            Text(k.nama, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
            // Nulls are dropped before joining: jam "19.00" with lokasi "Aula" gives "19.00 ·
            // Aula", jam alone gives "19.00", and with neither set the line is left out.
            val info = listOfNotNull(k.jam, k.lokasi).joinToString(" · ")
            if (info.isNotEmpty()) Text(info, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            k.deskripsi?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
        }
    }
}

/** A warta card; a tap hands its id to [onClick]. */
@Composable
fun WartaItem(w: WartaEntity, onClick: (String) -> Unit) {
    // Only the id leaves the card, unlike KegiatanItem, which hands over the whole entity.
    Card(onClick = { onClick(w.id) }, Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) { WartaCardContent(w) }
}

/** One prayer item. */
@Composable
fun DoaItem(d: DoaEntity) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp), Arrangement.spacedBy(12.dp)) {
        Icon(Icons.Default.VolunteerActivism, null, Modifier.size(18.dp), MaterialTheme.colorScheme.primary)
        Text(d.isi, style = MaterialTheme.typography.bodyMedium)
    }
}
