/*
 * Wraps the root content in dependency injection and theming. App builds a Koin configuration from
 * moduleList plus an optional caller declaration, remembers it per declaration instance so
 * recomposition does not rebuild it, and then renders AppContent inside AppTheme under
 * KoinApplication.
 */
package ai.brarivel.gbnbandung

import ai.brarivel.gbnbandung.di.moduleList
import ai.brarivel.gbnbandung.presentation.theme.AppTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import org.koin.compose.KoinApplication
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinExperimentalAPI
import org.koin.dsl.koinConfiguration

@OptIn(KoinExperimentalAPI::class)
@Composable
fun App(koinAppDeclaration: (KoinApplication.() -> Unit)? = null) {
    val koinConfig = remember(koinAppDeclaration) {
        koinConfiguration {
            modules(moduleList())
            koinAppDeclaration?.invoke(this)
        }
    }

    KoinApplication(koinConfig) {
        AppTheme {
            AppContent()
        }
    }
}
