/*
 * Drives the guest login gate, registration, password login, Google sign-in and logout through the
 * running app against the stub backend. After each flow, a test reads the signed-in user from a
 * separate API client that shares the app's settings. In this way the UI's session and the stored
 * session are checked together.
 */
package ai.brarivel.gbnbandung

import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * Each test gets its own backend process and a fresh activity from AppTest.
 */
class AuthTest : AppTest() {
    private fun click(text: String) = compose.onNodeWithText(text).performClick()
    private fun type(label: String, text: String) = compose.onNodeWithText(label).performTextReplacement(text)
    /**
     * The client from api() reads the same AppSettings as the app, so it sees the session the UI
     * stored. A null value means nobody is signed in.
     */
    private fun signedInEmail() = api().user.value?.email

    /** As a guest, taps the Edisi tab, meets the login gate and goes on to Login. */
    private fun openLoginAsGuest() {
        // The guest lands on Beranda. Tapping Edisi shows the login gate instead of the archive.
        waitForText("Edisi")
        click("Edisi")
        waitForText("Masuk untuk melanjutkan")
        click("Masuk")
        waitForText("Lupa kata sandi")
        // Waiting for idle lets the Login screen finish composing before the test types into or
        // clicks its fields.
        compose.waitForIdle()
    }

    @Test
    fun guestRegistersFromLoginGateAndLandsOnBerandaSignedIn() = launch().use {
        openLoginAsGuest()
        // The link on the Login screen leads to the registration form.
        click("Belum punya akun? Daftar")
        waitForText("Buat akun baru")
        compose.waitForIdle()
        // performTextReplacement finds each field by its label text and overwrites its contents.
        type("Nama", "Budi Santoso")
        type("Email", "budi@contoh.id")
        type("Kata Sandi", "rahasia1")
        click("Daftar")
        waitForText("Beranda")
        // Registration leaves the new account signed in.
        assertEquals("budi@contoh.id", signedInEmail())
    }

    @Test
    fun loginRefusesBlankEmailAndWrongPasswordThenSignsIn() = launch().use {
        openLoginAsGuest()
        click("Lupa kata sandi")
        // Robolectric records the started activity instead of opening a browser, so the test can
        // assert the reset link that was launched.
        assertEquals("https://app.example/reset-password?org_id=YOUR_ORG_ID",
            shadowOf(context as android.app.Application).nextStartedActivity.dataString)
        // Only the password is filled in, so the email is still blank and the required-fields
        // message is expected.
        type("Kata Sandi", "salah")
        click("Masuk")
        waitForText("Email dan kata sandi wajib diisi")
        type("Email", "admin@gbnbandung.id")
        click("Masuk")
        // With email present but the password "salah", the backend's wrong-credentials message is
        // shown.
        waitForText("Email atau kata sandi salah")
        // performTextReplacement overwrites "salah" rather than appending to it.
        type("Kata Sandi", "admin123")
        click("Masuk")
        waitForText("Beranda")
        assertEquals("admin@gbnbandung.id", signedInEmail())
    }

    @Test
    fun googleSignInCancelledWithoutAccountAndSignsInTheSetAccount() = launch().use {
        openLoginAsGuest()
        // With no google.account property set, the Google flow ends as cancelled.
        click(socialSignInLabel)
        waitForText("Masuk dengan Google dibatalkan")
        // The property is cleared in finally so that later tests in the same JVM start without a
        // Google account.
        System.setProperty("google.account", "maria@gmail.com")
        try {
            click(socialSignInLabel)
            waitForText("Beranda")
        } finally {
            System.clearProperty("google.account")
        }
        assertEquals("maria@gmail.com", signedInEmail())
    }

    @Test
    fun profilSayaShowsAccountAndLogoutLeavesAGuest() {
        // Signing in before launch makes the app start with an admin session already stored.
        signIn()
        launch().use {
            waitForText("Profil")
            click("Profil")
            // InfoGereja's header: the person icon button opens ProfilSaya.
            compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("Profile").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Profile").performClick()
            waitForText("admin@gbnbandung.id")
            compose.onNodeWithText("Admin GBN Bandung").assertExists()
            // The role label for the signed-in admin is shown alongside the name.
            compose.onNodeWithText("Admin").assertExists()
            click("Keluar")
            waitForText("Edisi")
            // Logout clears the stored session, so the shared client sees no user and Edisi gates
            // again.
            assertNull(signedInEmail())
            click("Edisi")
            waitForText("Masuk untuk melanjutkan")
        }
    }
}
