/*
 * Stores the root content as composable lambdas. @JvmField exposes them to Java as static fields,
 * and themedAppContent wraps appContent in AppTheme.
 */
package ai.brarivel.gbnbandung

import ai.brarivel.gbnbandung.presentation.theme.AppTheme
import androidx.compose.runtime.Composable

object AppLambdas {
  @JvmField
  val themedAppContent: @Composable () -> Unit = @Composable {
    AppTheme(content = AppLambdas.appContent)
  }

  @JvmField
  val appContent: @Composable () -> Unit = @Composable {
    AppContent()
  }
}
