/*
 * Provides the Android value of the shared sign-in button label.
 */
package ai.brarivel.gbnbandung

actual val socialSignInLabel: String
    get() = "Continue with Google"
