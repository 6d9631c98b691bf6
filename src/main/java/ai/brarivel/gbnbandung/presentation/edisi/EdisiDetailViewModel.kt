package ai.brarivel.gbnbandung.presentation.edisi

import ai.brarivel.gbnbandung.core.data.api.*
import ai.brarivel.gbnbandung.core.data.warta.*
import androidx.lifecycle.*
import java.util.*
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

/** A calendar date read from its "yyyy-MM-dd" text [raw], labelled in Indonesian. */
class SimpleDate private constructor(val raw: String, private val cal: Calendar) {
    private fun f(field: Int) = cal.get(field)

    /** Day name, day and month, e.g. "Minggu, 1 Juni". */
    fun label() = "${HARI[f(Calendar.DAY_OF_WEEK) - 1]}, ${f(Calendar.DAY_OF_MONTH)} ${BULAN[f(Calendar.MONTH)]}"

    /** [label] with the year, e.g. "Minggu, 1 Juni 2025". */
    fun labelWithYear() = "${label()} ${f(Calendar.YEAR)}"

    /** Days from 1970-01-01 to the Sunday that starts this date's week. */
    internal val weekStart get() = cal.timeInMillis / 86_400_000 - (f(Calendar.DAY_OF_WEEK) - 1)

    companion object {
        private val HARI = listOf("Minggu", "Senin", "Selasa", "Rabu", "Kamis", "Jumat", "Sabtu")
        private val BULAN = listOf("Januari", "Februari", "Maret", "April", "Mei", "Juni", "Juli", "Agustus",
            "September", "Oktober", "November", "Desember")

        /** The date written [s] as "yyyy-MM-dd", or null when [s] is no such (existing) date. */
        fun parse(s: String): SimpleDate? = if (!Regex("\\d{4}-\\d\\d-\\d\\d").matches(s)) null else runCatching {
            SimpleDate(s, GregorianCalendar(TimeZone.getTimeZone("UTC")).apply {
                isLenient = false
                clear()
                set(s.take(4).toInt(), s.substring(5, 7).toInt() - 1, s.substring(8).toInt())
                timeInMillis // a non-lenient calendar throws here on a date that does not exist
            })
        }.getOrNull()
    }
}

/** The services of one day; [date] null holds those without a (valid) date. */
data class JadwalDay(val date: SimpleDate?, val items: List<IbadahEntity>)

/** The days of one week, Sunday to Saturday, numbered from 1 at the earliest; -1 = the undated services. */
data class JadwalWeek(val weekNum: Int, val days: List<JadwalDay>)

/** A page of the edition detail; [label] is what an initialTab names (case ignored). */
sealed class EdisiTab(val label: String) {
    data object Jadwal : EdisiTab("Jadwal")
    data object Kegiatan : EdisiTab("Kegiatan")
    data class WartaKategori(val kategori: String) : EdisiTab(kategori)
    data object Doa : EdisiTab("Doa")
}

/**
 * An edition's parts as EdisiDetailScreen shows them: warta grouped by kategori (in order of first
 * appearance), the schedule by week and day. Day headers only when the services fall on two days or
 * more, week headers only when they span two weeks or more.
 */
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

/** Services by week and day (days by date, each day's services by time); undated ones first, as week -1. */
internal fun jadwalWeeks(list: List<IbadahEntity>): List<JadwalWeek> {
    val days = list.sortedBy { it.jam }.groupBy { it.tanggal?.let(SimpleDate::parse)?.raw }
        .map { (raw, items) -> JadwalDay(raw?.let(SimpleDate::parse), items) }
        .sortedBy { it.date?.raw ?: "" }
    val first = days.firstNotNullOfOrNull { it.date }?.weekStart ?: 0
    return days.groupBy { d -> d.date?.let { ((it.weekStart - first) / 7 + 1).toInt() } ?: -1 }
        .map { (n, ds) -> JadwalWeek(n, ds) }
}

/** The screen's state for a loaded edition. */
internal fun edisiUiState(d: EditionDetail): EdisiDetailUiState {
    val weeks = jadwalWeeks(d.ibadah)
    return EdisiDetailUiState(
        d.edition, d.ibadah, d.kegiatan, d.warta.groupBy { it.kategori }.map { (k, w) -> WartaKategoriGroup(k, w) },
        d.doa, weeks.sumOf { w -> w.days.count { it.date != null } } > 1, weeks, weeks.count { it.weekNum > 0 } > 1,
    )
}

/** Loads edition [editionId] once. */
class EdisiDetailViewModel(editionId: String, api: ApiClient) : ViewModel() {
    private val state = MutableStateFlow(EdisiDetailUiState())
    val uiState: StateFlow<EdisiDetailUiState> = state.asStateFlow()

    init {
        viewModelScope.launch {
            // The screen has no place for an error: on failure it keeps its loading shimmer.
            try { state.value = edisiUiState(api.edition(editionId)) } catch (_: ApiException) { }
        }
    }
}
