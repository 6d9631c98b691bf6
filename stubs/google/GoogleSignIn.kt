// Stands in for Google sign-in (Sign in with Google through Credential Manager), which cannot be had here: no
// Google account or Play services on this machine. The account "chosen" is the JVM system property
// "google.account" (an email); none set means the user cancelled. The ID token is what the backend checks:
// base64url of JSON {email, name, aud}, aud = the web client id the real request names as its server client id.
package ai.brarivel.gbnbandung.google

import java.util.Base64
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonObject

/** Sign in with Google, as far as the app uses it. */
object GoogleSignIn {
    /** The ID token of the chosen account for [webClientId], or null when sign-in was cancelled. */
    fun idToken(webClientId: String): String? {
        val email = System.getProperty("google.account") ?: return null
        val claims = mapOf("email" to email, "name" to email.substringBefore('@'), "aud" to webClientId)
        val json = JsonObject(claims.mapValues { JsonPrimitive(it.value) }).toString()
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray())
    }
}
