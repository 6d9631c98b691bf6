/*
 * Tests SimpleDate parsing and Indonesian labels, and the grouping edisiUiState builds for the
 * schedule. Entries are grouped by week, then by day, then by time, and the flags for showing
 * schedule and week headers are checked.
 */
package ai.brarivel.gbnbandung.presentation.edisi

import ai.brarivel.gbnbandung.core.data.warta.EditionDetail
import ai.brarivel.gbnbandung.core.data.warta.EditionMetaEntity
import ai.brarivel.gbnbandung.core.data.warta.IbadahEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SimpleDateTest {
    @Test
    fun parsesOnlyRealDatesAndLabelsThemInIndonesian() {
        val d = SimpleDate.parse("2025-06-01")!!
        assertEquals("2025-06-01", d.raw)
        assertEquals("Minggu, 1 Juni", d.label())
        assertEquals("Minggu, 1 Juni 2025", d.labelWithYear())
        assertEquals("Kamis, 29 Februari 2024", SimpleDate.parse("2024-02-29")!!.labelWithYear())
        assertEquals("Rabu, 31 Desember 2025", SimpleDate.parse("2025-12-31")!!.labelWithYear())
        // The bad input itself is the assertion message. Impossible dates, unpadded parts,
        // day-first order and a trailing time all give null.
        for (bad in listOf("", "2025-02-29", "2025-13-01", "2025-6-1", "01-06-2025", "2025-06-01 08:00")) assertNull(bad, SimpleDate.parse(bad))
    }

    @Test
    fun groupsScheduleByWeekAndDayWithHeadersOnlyWhenTheyHelp() {
        // Entry i gets id i and hour 20 − i, so later entries have earlier times and input order
        // differs from time order.
        fun state(vararg dates: String?) = edisiUiState(EditionDetail(EditionMetaEntity("e", "t", "2025-06-01"),
            dates.mapIndexed { i, d -> IbadahEntity(i.toLong(), "i$i", "%02d:00".format(20 - i), d) }))
        fun summary(s: EdisiDetailUiState) = s.jadwalWeeks.joinToString(" | ") { w ->
            "${w.weekNum}: " + w.days.joinToString { d -> "${d.date?.raw} ${d.items.map { it.id }}" }
        }
        // Weeks run Sunday to Saturday; undated (or unreadable) dates come first, as week -1; a day by time.
        val full = state("2025-06-08", "2025-06-01", null, "2025-06-07", "2025-06-01", "bukan tanggal")
        // Within a day items sort by time: ids 4 (16:00) and 1 (19:00) show as [4, 1]. Undated
        // entries 5 and 2 form week -1, and the unreadable date counts as undated.
        assertEquals("-1: null [5, 2] | 1: 2025-06-01 [4, 1], 2025-06-07 [3] | 2: 2025-06-08 [0]", summary(full))
        assertEquals(true to true, full.showJadwalHeaders to full.showWeekHeaders)
        val oneWeek = state("2025-06-01", "2025-06-04")
        assertEquals(true to false, oneWeek.showJadwalHeaders to oneWeek.showWeekHeaders)
        // One dated day plus undated entries shows no headers, so the undated group does not count
        // as a second day.
        val oneDay = state("2025-06-01", null, "2025-06-01")
        assertEquals(false to false, oneDay.showJadwalHeaders to oneDay.showWeekHeaders)
    }
}
