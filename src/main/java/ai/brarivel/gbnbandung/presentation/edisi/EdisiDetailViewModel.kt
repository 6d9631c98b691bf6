package ai.brarivel.gbnbandung.presentation.edisi

import ai.brarivel.gbnbandung.core.data.api.ApiClient
import ai.brarivel.gbnbandung.core.data.warta.*
import androidx.compose.runtime.Composable
import androidx.compose.material3.Text
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// SKELETON: to be written
data class SimpleDate(val raw: String) {
    fun label(): String = raw
    fun labelWithYear(): String = raw
    companion object { fun parse(s: String): SimpleDate? = null }
}
data class JadwalDay(val date: SimpleDate?, val items: List<IbadahEntity>)
data class JadwalWeek(val weekNum: Int, val days: List<JadwalDay>)
sealed class EdisiTab(val label: String) {
    data object Jadwal : EdisiTab("Jadwal")
    data object Kegiatan : EdisiTab("Kegiatan")
    data class WartaKategori(val kategori: String) : EdisiTab(kategori)
    data object Doa : EdisiTab("Doa")
}
data class EdisiDetailUiState(
    val edition: EditionMetaEntity? = null,
    val ibadahList: List<IbadahEntity> = emptyList(),
    val kegiatanList: List<KegiatanEntity> = emptyList(),
    val wartaGroups: List<WartaKategoriGroup> = emptyList(),
    val doaList: List<DoaEntity> = emptyList(),
    val showJadwalHeaders: Boolean = false,
    val jadwalWeeks: List<JadwalWeek> = emptyList(),
    val showWeekHeaders: Boolean = false,
)
class EdisiDetailViewModel(private val editionId: String, private val api: ApiClient) : ViewModel() {
    val uiState: StateFlow<EdisiDetailUiState> = MutableStateFlow(EdisiDetailUiState())
}
@Composable fun KegiatanItem(k: KegiatanEntity, onClick: (KegiatanEntity) -> Unit) { Text(k.nama) }
@Composable fun WartaItem(w: WartaEntity, onClick: (String) -> Unit) { WartaCardContent(w) }
@Composable fun DoaItem(d: DoaEntity) { Text(d.isi) }
