/*
 * Chooses the top-level screen, cross-fading between the splash, onboarding and main phases kept
 * in a remembered phase state. The splash phase reads a stored onboarding flag from AppSettings
 * and passes its inverse as isFirstLaunch, and SplashScreen's callbacks then move to onboarding or
 * main. Finishing onboarding writes the flag as true before switching to main. No path here moves
 * the phase back once main is reached.
 */
package ai.brarivel.gbnbandung

import ai.brarivel.gbnbandung.core.data.local.AppSettings
import ai.brarivel.gbnbandung.presentation.WartaApp
import ai.brarivel.gbnbandung.presentation.onboarding.OnboardingScreen
import ai.brarivel.gbnbandung.presentation.splash.SplashScreen
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import org.koin.compose.koinInject

/**
 * The read in the splash phase and the write when onboarding finishes both use this key, so they
 * must share the same string.
 */
private const val KEY_ONBOARDING_COMPLETED = "onboarding_completed"

/**
 * Top-level phase router: Splash, then Onboarding or Main.
 * Once [AppPhase.Main] is reached, [WartaApp] takes over.
 */
@Composable
fun AppContent() {
    val settings: AppSettings = koinInject()
    // The phase is remembered but not saved, so it starts at Splash again whenever AppContent
    // leaves composition and re-enters it.
    var phase by remember { mutableStateOf(AppPhase.Splash) }

    AnimatedContent(
        targetState = phase,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "app-phase",
    ) { currentPhase ->
        when (currentPhase) {
            AppPhase.Splash -> {
                // Read the flag once; the splash screen decides where to go next.
                val onboardingAlreadyDone = remember { settings.getBoolean(KEY_ONBOARDING_COMPLETED, false) }
                // A missing key reads as the default false, which makes isFirstLaunch true.
                SplashScreen(
                    onNavigateToOnboarding = {
                        phase = AppPhase.Onboarding
                    },
                    onNavigateToMain = {
                        phase = AppPhase.Main
                    },
                    isFirstLaunch = !onboardingAlreadyDone,
                )
            }
            AppPhase.Onboarding -> {
                // The flag is stored before the phase changes, so it is already set when the main
                // phase appears.
                OnboardingScreen(
                    onFinish = {
                        settings.putBoolean(KEY_ONBOARDING_COMPLETED, true)
                        phase = AppPhase.Main
                    },
                )
            }
            AppPhase.Main -> {
                WartaApp()
            }
        }
    }
}
