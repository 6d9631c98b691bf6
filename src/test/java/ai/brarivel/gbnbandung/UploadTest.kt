/*
 * Exercises admin upload and publishing against the test backend. pick taps "Pilih Dokumen" and
 * answers the picker's pending activity result with a URI to a text file in the cache dir. A
 * broken document must show a line-numbered error with no publish button and leave the backend
 * empty. A good one shows the parsed sections and publishes to Beranda. ReviewParseScreen is also
 * mounted directly with its view model on api(), and its publish callback must report the id of
 * the only stored edition.
 */
package ai.brarivel.gbnbandung

import ai.brarivel.gbnbandung.presentation.admin.ReviewParseScreen
import ai.brarivel.gbnbandung.presentation.admin.UploadDokumenViewModel
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class UploadTest : AppTest() {
    /**
     * Two services, one activity, two warta items, a prayer line and a devotional: the review
     * shows "Ibadah (2)" and "Warta (2)" from these.
     */
    private val document = """
        JUDUL: Warta Minggu Uji
        TANGGAL: 2099-01-04
        IBADAH: 2099-01-04 | 09:00 | Ibadah Umum Pagi | Gedung Utama
        IBADAH: 2099-01-06 | 18:30 | Ibadah Doa Rabu
        KEGIATAN: 2099-01-05 | 19:00 | Latihan Paduan Suara
        WARTA: Pengumuman | Rapat Majelis | Rapat majelis hari Sabtu.
        WARTA: Diakonia | Bakti Sosial | Bakti sosial di panti.
        DOA: Untuk jemaat yang sakit
        RENUNGAN: Kasih Setia | Mazmur 23:1 | Pdt. Andreas | Tuhan adalah gembalaku.
    """.trimIndent()
    /**
     * Requires a click action, so only clickable nodes titled "Terbitkan" match, not plain text
     * with that label.
     */
    private val publishButton get() = compose.onNode(hasText("Terbitkan") and hasClickAction())

    /** Taps "Pilih Dokumen" and answers the system picker with a file holding [text]. */
    private fun pick(scenario: ActivityScenario<MainActivity>, text: String) {
        compose.onNodeWithText("Pilih Dokumen").performClick()
        // The same cache file is rewritten on each pick, so the second pick replaces the broken
        // content.
        val file = File(context.cacheDir, "warta.txt").apply { writeText(text) }
        scenario.onActivity {
            val shadow = shadowOf(it)
            // Answers the picker's pending request with RESULT_OK and the file URI as data, as the
            // document picker would.
            shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
    }

    @Test
    fun uploadRefusesABrokenDocumentThenPublishesAGoodOneToBeranda() {
        signIn()
        launch().use { scenario ->
            waitForText("Upload Warta Pertama")
            compose.onNodeWithText("Upload Warta Pertama").performScrollTo().performClick()
            waitForText("Pilih Dokumen")
            pick(scenario, "JUDUL: Rusak\nTANGGAL: 2099-13-40")
            waitForText("Baris 2: tanggal \"2099-13-40\" harus yyyy-MM-dd")
            publishButton.assertDoesNotExist()
            // A refused document must not create an edition on the backend.
            assertEquals(0, runBlocking { api().editions() }.size)

            pick(scenario, document)
            waitForText("Ibadah (2)")
            compose.onNodeWithText("09:00 · Ibadah Umum Pagi", substring = true).assertExists()
            compose.onNodeWithText("Warta (2)").assertExists()
            publishButton.performScrollTo().performClick()
            // The upload screen's "Unggah & baca" text disappearing shows publishing left that
            // screen; Beranda then shows the new edition's title.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Unggah & baca").fetchSemanticsNodes().isEmpty() }
            waitForText("Warta Minggu Uji")
        }
    }

    // Nothing in the app navigates to ReviewParseRoute yet: the screen is shown in place of the app's content,
    // with its real view model on the test backend, and given the arguments WartaNavigation passes.
    @Test
    fun reviewShowsTheDraftAndPublishesIt() {
        signIn()
        // The document is uploaded first through the API, so the screen receives an existing
        // document id.
        val documentId = runBlocking { api().uploadDocument("warta.txt", document.toByteArray()) }.documentId
        var published: String? = null
        launch().use { scenario ->
            scenario.onActivity { it.setContent { ReviewParseScreen(documentId, {}, { published = it }, UploadDokumenViewModel(api())) } }
            waitForText("Latihan Paduan Suara", substring = true)
            compose.onNodeWithText("Warta Minggu Uji").assertExists()
            publishButton.performScrollTo().performClick()
            // The publish callback runs after main-looper work, so the looper is idled in each
            // poll until it has set published.
            compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); published != null }
            // The backend holds exactly one edition, and it is the one whose id the callback
            // reported.
            assertEquals(listOf(published), runBlocking { api().editions() }.map { it.id })
        }
    }
}
