@file:JvmName("MainActivityKt")

package ai.brarivel.gbnbandung

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Renders App() without the Koin context setup that MainActivity supplies.
 */
@Preview
@Composable
fun AppAndroidPreview() {
    App()
}
