/*
 * Drives the Renungan, Media and Pokok Doa screens against the test backend as a signed-in user.
 * openPlayer hooks Robolectric's MediaPlayer shadow before the Media tab is opened, so the test
 * can inspect the player the screen creates. Content is added mid-test through api(): either by
 * publishing an uploaded edition document, or by reading back prayer requests sent from the UI.
 * Screens are left and reopened after each change so they load the new data.
 */
package ai.brarivel.gbnbandung

import android.app.Application
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.util.DataSource

class MediaDoaTest : AppTest() {
    private fun openMenu(label: String) {
        waitForText(label)
        compose.onNodeWithText(label).performClick()
    }

    /** Signs in, opens the Media tab and there the item [judul]; returns the shadow of the player it creates. */
    private fun openPlayer(judul: String, id: Int): () -> ShadowMediaPlayer {
        var player: ShadowMediaPlayer? = null
        // Replaces any earlier create listener; the shadow of each MediaPlayer created from here
        // on is kept in player.
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        // MediaInfo(1000, 0) gives this URL a 1000 ms duration and no preparation delay. Without
        // this registration the shadow player cannot prepare this data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("$baseUrl/audio/$id.wav"), ShadowMediaPlayer.MediaInfo(1000, 0))
        waitForText("Beranda")
        compose.onNodeWithContentDescription("Media", useUnmergedTree = true).performClick()
        waitForText(judul)
        compose.onNodeWithText(judul).performClick()
        // Preparation completes through callbacks posted to the main looper, so the looper is
        // idled inside each poll until the captured player reaches PREPARED.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); player?.state == State.PREPARED }
        // The lambda reads the captured variable each time it is called. It throws if no player
        // was ever created.
        return { player!! }
    }

    @Test
    fun renunganShowsPublishedDevotionalElseEmptyState() {
        signIn()
        launch().use {
            openMenu("Renungan")
            waitForText("Belum ada renungan")
            runBlocking {
                // One edition document with a RENUNGAN line whose fields are separated by "|":
                // title, verse, author and text.
                val text = "JUDUL: Warta Uji\nTANGGAL: 2099-06-07\nRENUNGAN: Kasih yang Sabar | 1 Korintus 13:4 | Pdt. Yohanes | Kasih itu sabar.\n"
                api().publish(api().uploadDocument("warta.txt", text.toByteArray()).documentId)
            }
            // The screen is left and opened again so it fetches the devotional published a moment
            // ago; before that it showed the empty state.
            compose.onNodeWithContentDescription("Kembali").performClick()
            compose.waitForIdle()
            openMenu("Renungan")
            waitForText("Penulis: Pdt. Yohanes")
            waitForText("Ayat: 1 Korintus 13:4")
            waitForText("Kasih yang Sabar")
        }
    }

    @Test
    fun mediaListsSermonsAndSongsOpensVerseAndPlayer() {
        signIn()
        launch().use {
            waitForText("Beranda")
            compose.onNodeWithContentDescription("Media", useUnmergedTree = true).performClick()
            for (text in listOf("Khotbah", "Hidup Rukun dalam Kasih", "Lagu", "Betapa Hatiku")) waitForText(text)
            // Tapping the verse starts an activity whose data string is the verse text, checked on
            // the next line through the application shadow.
            compose.onNodeWithText("Ibrani 11:1").performClick()
            assertEquals("Ibrani 11:1", shadowOf(context as Application).nextStartedActivity.dataString)
            // Item 2 is registered as a 1000 ms WAV so the player prepares; the play button and
            // the speaker name are checked once it is ready.
            openPlayer("Iman yang Bertumbuh", 2)
            compose.onNodeWithContentDescription("Putar").assertExists()
            compose.onNodeWithText("Pdt. Maria Wijaya").assertExists()
        }
    }

    @Test
    fun playerPreparesAudioAndTogglesPlayPause() {
        signIn()
        launch().use {
            val player = openPlayer("Hidup Rukun dalam Kasih", 1)
            assertEquals(DataSource.toDataSource("$baseUrl/audio/1.wav"), player().dataSource)
            // Play moves the shadow to STARTED and Pause to PAUSED; the content descriptions swap,
            // so "Jeda" exists only while playing.
            compose.onNodeWithContentDescription("Putar").performClick()
            assertEquals(State.STARTED, player().state)
            compose.onNodeWithContentDescription("Jeda").performClick()
            assertEquals(State.PAUSED, player().state)
        }
    }

    @Test
    fun pokokDoaSendsNewestFirstRefusesBlankShowsEmpty() {
        signIn()
        launch().use {
            openMenu("Pokok Doa")
            waitForText("Belum ada pokok doa")
            // Sending with an empty field is refused with a message before any request is stored.
            compose.onNodeWithText("Kirim Doa").performClick()
            waitForText("Pokok doa tidak boleh kosong")
            val sent = listOf("Doakan ujian anak kami", "Doakan kesembuhan ibu")
            sent.forEachIndexed { i, isi ->
                compose.onNodeWithText("Tulis pokok doa").performTextInput(isi)
                compose.onNodeWithText("Kirim Doa").performClick()
                // Each send adds one author label to the list. Waiting for i + 1 labels makes sure
                // the first prayer is shown before the second is typed.
                compose.waitUntil(10_000) { compose.onAllNodesWithText("Admin GBN Bandung").fetchSemanticsNodes().size == i + 1 }
            }
            // Every node containing "Doakan" is read in screen order. Comparing it with
            // sent.reversed() asserts the newest request is listed first.
            val shown = compose.onAllNodesWithText("Doakan", substring = true).fetchSemanticsNodes().map { it.config[SemanticsProperties.Text][0].text }
            assertEquals(sent.reversed(), shown)
            assertEquals(2, runBlocking { api().prayerRequests() }.size)
        }
    }
}
