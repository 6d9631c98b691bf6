package ai.brarivel.gbnbandung

/**
 * The text shown on the social sign-in button; each platform supplies its own.
 */
expect val socialSignInLabel: String
