package ai.brarivel.gbnbandung.presentation.theme

import androidx.compose.runtime.Composable

/**
 * Sets the system bars' icon colours for the current theme; each platform supplies its own.
 */
@Composable
expect fun SystemAppearance(isDark: Boolean)
