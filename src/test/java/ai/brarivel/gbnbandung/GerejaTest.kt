/*
 * Covers the church profile page, the admin editor for bank accounts and the Persembahan page.
 * Each test signs in or registers before launching. The profile's contact links open intents that
 * Robolectric records, and an added account must survive a full app restart. The last test calls
 * the view model directly to show that a non-admin save is refused with a message.
 */
package ai.brarivel.gbnbandung

import ai.brarivel.gbnbandung.core.data.api.ChurchProfile
import ai.brarivel.gbnbandung.presentation.gereja.GerejaViewModel
import android.app.Application
import android.content.ClipboardManager
import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class GerejaTest : AppTest() {
    /**
     * The address is both the visible text and the query of the expected geo URI.
     */
    private val alamat = "Jl. Ir. H. Juanda No. 100, Dago, Bandung 40132"

    private fun openProfil() {
        waitForText("Profil")
        compose.onNodeWithText("Profil").performClick()
        waitForText(alamat)
    }

    /**
     * The wait ends once no node carries the text, meaning the screen showing it has closed.
     */
    private fun gone(text: String) = compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    @Test
    fun profilLinksOpenMapsPhoneMailVerseAndProfileButton() {
        signIn()
        launch().use {
            openProfil()
            // Each contact opens its own URI scheme. The verse's intent data is the verse text
            // itself, and the address goes into the geo query unencoded.
            for ((text, uri) in listOf(alamat to "geo:0,0?q=$alamat", "+62 22 2500100" to "tel:+62 22 2500100",
                "info@gbnbandung.id" to "mailto:info@gbnbandung.id", "Mazmur 133:1" to "Mazmur 133:1")) {
                compose.onNodeWithText(text).performClick()
                assertEquals(uri, shadowOf(context as Application).nextStartedActivity.dataString)
            }
            // The Profile button leaves the church page, so the address disappears.
            compose.onNodeWithContentDescription("Profile").performClick()
            gone(alamat)
        }
    }

    @Test
    fun adminAddsBankAccountShownOnPersembahanAfterRestart() {
        signIn()
        launch().use {
            openProfil()
            // The Edit button is present for the admin and absent for a member, as
            // memberSeesNoEditAndSaveIsRefused checks.
            compose.onNodeWithContentDescription("Edit").performClick()
            waitForText("Tambah")
            compose.onNodeWithText("Tambah").performScrollTo().performClick()
            for ((label, value) in listOf("Nama Bank" to "Mandiri", "Nomor Rekening" to "1300012345", "Atas Nama" to "Diakonia GBN")) {
                // Index 1 takes the second node carrying each label, because the label matches
                // more than one node once Tambah is pressed.
                compose.onAllNodesWithText(label)[1].performScrollTo().performTextInput(value)
            }
            compose.onNodeWithText("Simpan").performScrollTo().performClick()
            // Simpan disappearing shows that the editor has closed after saving.
            gone("Simpan")
        }
        // Stopping Koin lets the second launch start its dependency graph again, as Koin cannot be
        // started twice in one process.
        stopKoin()
        launch().use {
            waitForText("Persembahan")
            compose.onNodeWithText("Persembahan").performClick()
            // The stub's existing account and the newly saved one are both listed after the
            // restart.
            waitForText("7770123456")
            waitForText("1300012345")
        }
    }

    @Test
    fun persembahanCopiesAccountNumber() {
        signIn()
        launch().use {
            waitForText("Persembahan")
            compose.onNodeWithText("Persembahan").performClick()
            waitForText("7770123456")
            // The "Copy" description is the copy icon's, and onNode requires exactly one such
            // node.
            compose.onNodeWithContentDescription("Copy").performClick()
            assertEquals("7770123456", context.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
            // The copy also shows a toast, read back through Robolectric.
            assertEquals("Nomor rekening disalin", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun memberSeesNoEditAndSaveIsRefused() {
        // This account is a member, not the admin, so the profile has no Edit button.
        runBlocking { api().register("Budi", "budi@example.com", "rahasia123") }
        launch().use {
            openProfil()
            compose.onNodeWithContentDescription("Edit").assertDoesNotExist()
            // A separate view model on the same settings sends the save directly, bypassing the
            // hidden button.
            val vm = GerejaViewModel(api())
            vm.edit(ChurchProfile("GBN", "", "", "", ""))
            // The callback fails the test if the save reports completion.
            vm.save { fail() }
            // The view model resumes on the main looper, which only runs when idled.
            compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); vm.state.value.error != null }
            // The refusal arrives as the view model's error text.
            assertEquals("Hanya admin yang dapat mengubah profil gereja", vm.state.value.error)
        }
    }
}
