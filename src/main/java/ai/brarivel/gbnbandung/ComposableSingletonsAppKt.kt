package ai.brarivel.gbnbandung

import ai.brarivel.gbnbandung.presentation.theme.AppTheme
import androidx.compose.runtime.Composable

object ComposableSingletonsAppKt {
  @JvmField
  val themedAppContent: @Composable () -> Unit = @Composable {
    AppTheme(content = ComposableSingletonsAppKt.appContent)
  }

  @JvmField
  val appContent: @Composable () -> Unit = @Composable {
    AppContent()
  }
}
