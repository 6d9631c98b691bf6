/*
 * Android SystemAppearance: on each change of isDark, sets the status and navigation bars'
 * light-appearance flags to isDark through the window's insets controller.
 */
package ai.brarivel.gbnbandung.presentation.theme

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat

@Composable
actual fun SystemAppearance(isDark: Boolean) {
    val view = LocalView.current
    LaunchedEffect(isDark) {
        // The view's context must be an Activity, or this cast throws.
        val window = (view.context as Activity).window
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.isAppearanceLightStatusBars = isDark
        controller.isAppearanceLightNavigationBars = isDark
    }
}
