/*
 * Publishes two editions through the API before each test: an older one with only a title and
 * date, and a newer one with services, an activity, two news items, a prayer and a devotional. The
 * tests then check Beranda, the archive order, the edition tabs, the weekly schedule grouping and
 * the detail screens. The tall h1400dp screen lets most content lay out without scrolling, and
 * click scrolls to a node anyway.
 */
package ai.brarivel.gbnbandung

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The reading screens on two published editions: a full newer one and an empty older one. */
@Config(qualifiers = "h1400dp")
class EdisiTest : AppTest() {
    /**
     * A long body used to confirm that the warta detail screen shows the full text.
     */
    private val retret = "Retret pemuda diadakan di Lembang pada akhir bulan ini. Seluruh pemuda diundang ikut serta " +
        "untuk bersekutu, belajar Firman dan bermain bersama. Pendaftaran ditutup tanggal 30 Juni di sekretariat."

    @Before
    fun publishTwoEditions() {
        signIn()
        // Each line is a key and fields split by " | ". The first IBADAH fields are date, time,
        // name and place, and the Ibadah Raya Pagi line adds the theme, preacher and stream link
        // that serviceDetailWithStreamLinkAndReminder reads back.
        val newer = """
            JUDUL: Warta Minggu Pentakosta
            TANGGAL: 2025-06-01
            IBADAH: 2025-06-08 | 08:00 | Ibadah Raya Kedua | Gedung Utama
            IBADAH: 2025-06-01 | 17:00 | Ibadah Sore | Gedung Utama
            IBADAH: 2025-06-01 | 08:00 | Ibadah Raya Pagi | Gedung Utama | Roh Kudus Memimpin | Pdt. Samuel | https://youtube.com/live/pentakosta | Umum
            IBADAH: 2025-06-04 | 19:00 | Persekutuan Doa Rabu | Ruang Doa
            KEGIATAN: 2025-06-07 | 16:00 | Latihan Paduan Suara | Aula
            WARTA: Umum | Pembangunan Gedung | Panitia mengundang jemaat mendukung pembangunan.
            WARTA: Pemuda | Retret Pemuda | $retret
            DOA: Kesembuhan jemaat yang sakit
            RENUNGAN: Kasih Setia | Mazmur 23:1 | Pdt. Maria | Tuhan adalah gembalaku.
        """.trimIndent()
        // The signed-in admin session from signIn is what authorizes the upload and publish calls.
        runBlocking {
            // The older edition is published first. Each text is uploaded as warta.txt, and the
            // returned documentId is then published.
            for (text in listOf("JUDUL: Warta Akhir Mei\nTANGGAL: 2025-05-25", newer))
                api().publish(api().uploadDocument("warta.txt", text.toByteArray()).documentId)
        }
    }

    /**
     * Scrolling first keeps the click from missing a node laid out below the viewport.
     */
    private fun click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()
    /**
     * The isSelectable filter picks the tab rather than body text with the same words, such as the
     * "Umum" news category.
     */
    private fun tab(label: String) = compose.onNode(hasText(label) and isSelectable())
    /**
     * The y position in the root is used to compare the vertical order of rows.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().positionInRoot.y

    @Test
    fun berandaShowsNewestEdition() {
        launch().use {
            waitForText("Warta Minggu Pentakosta")
            // The admin banner and Upload Warta appear because the publishing admin's session is
            // still stored.
            for (t in listOf("Anda masuk sebagai admin", "Pokok Doa", "Upload Warta", "Ibadah Raya Pagi", "Latihan Paduan Suara",
                "Pembangunan Gedung", "Kasih Setia")) compose.onNodeWithText(t).assertExists()
            // Beranda shows only the newest edition.
            compose.onNodeWithText("Warta Akhir Mei").assertDoesNotExist()
        }
    }

    @Test
    fun archiveListsBothAndOpensOlder() {
        launch().use {
            waitForText("Beranda")
            compose.onNodeWithText("Edisi").performClick()
            waitForText("Warta Akhir Mei")
            // The archive lists the newer edition above the older one.
            assert(top("Warta Minggu Pentakosta") < top("Warta Akhir Mei"))
            compose.onNodeWithText("Warta Akhir Mei").performClick()
            // The older edition has no sections, so its detail shows the empty message.
            waitForText("Belum ada konten untuk edisi ini")
        }
    }

    @Test
    fun editionDetailOpensOnTabAndGroupsSchedule() {
        launch().use {
            waitForText("Latihan Paduan Suara")
            click("Latihan Paduan Suara") // Beranda opens the edition on its Kegiatan tab
            // This waits until the Kegiatan tab itself is the selected node.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Kegiatan") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
            // The tabs must run left to right in this order.
            val lefts = listOf("Jadwal Ibadah", "Kegiatan", "Umum", "Pemuda", "Doa").map { tab(it).fetchSemanticsNode().positionInRoot.x }
            assertEquals(lefts.sorted(), lefts)
            tab("Jadwal Ibadah").performClick()
            // Services are grouped by week. 1 and 4 June fall in week 1, and 8 June falls in week
            // 2.
            waitForText("Minggu ke-2")
            // The input lists 8 June first and Ibadah Sore 17:00 before Raya Pagi 08:00. The
            // expected order is by date, then by time.
            val rows = listOf("Minggu ke-1", "Minggu, 1 Juni", "Ibadah Raya Pagi", "Ibadah Sore", "Rabu, 4 Juni",
                "Persekutuan Doa Rabu", "Minggu ke-2", "Minggu, 8 Juni", "Ibadah Raya Kedua").map(::top)
            assertEquals(rows.sorted(), rows)
        }
    }

    @Test
    fun wartaCardOpensWartaDetail() {
        launch().use {
            waitForText("Warta Minggu Pentakosta")
            click("Warta Minggu Pentakosta")
            waitForText("Pemuda")
            // The Pemuda tab holds the Retret Pemuda card.
            tab("Pemuda").performClick()
            waitForText("Retret Pemuda")
            compose.onNodeWithText("Retret Pemuda").performClick()
            waitForText(retret)
        }
    }

    @Test
    fun serviceDetailWithStreamLinkAndReminder() {
        launch().use {
            waitForText("Ibadah Raya Pagi")
            click("Ibadah Raya Pagi")
            waitForText("Tema: Roh Kudus Memimpin")
            compose.onNodeWithText("Pengkhotbah: Pdt. Samuel").assertExists()
            compose.onNodeWithText("Tonton Siaran Langsung").performClick()
            // The stream button launches an activity whose data is the service's stream link.
            assertEquals("https://youtube.com/live/pentakosta", shadowOf(context as android.app.Application).nextStartedActivity.dataString)
            compose.onNodeWithText("Ingatkan Saya").performClick()
            // After Ingatkan Saya, the test waits for a "Tutup" control to appear.
            waitForText("Tutup")
        }
    }
}
