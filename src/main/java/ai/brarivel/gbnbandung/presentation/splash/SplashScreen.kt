/*
 * Holds the church logo and name on the primary colour for 1.2 seconds, then calls exactly one of
 * the two navigation callbacks, chosen by isFirstLaunch.
 */
package ai.brarivel.gbnbandung.presentation.splash

import ai.brarivel.gbnbandung.Res
import ai.brarivel.gbnbandung.logo_church
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import org.jetbrains.compose.resources.painterResource

/**
 * Shows the church logo briefly, then moves on: to Onboarding on a first launch, else to the app.
 */
@Composable
fun SplashScreen(
    onNavigateToOnboarding: () -> Unit,
    onNavigateToMain: () -> Unit,
    isFirstLaunch: Boolean,
) {
    // Keying on Unit starts the effect once, when the splash enters composition, and never
    // restarts it on recomposition. If the splash leaves composition first, the delay is cancelled
    // and neither callback fires.
    LaunchedEffect(Unit) {
        // The wait is 1200 ms, which matches the shimmer cycle length used elsewhere only by
        // number.
        delay(1200)
        // The lambda keeps the isFirstLaunch seen at the first composition, so a later change to
        // the parameter does not alter which route is taken.
        if (isFirstLaunch) onNavigateToOnboarding() else onNavigateToMain()
    }
    Column(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.primary),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(Res.drawable.logo_church), "Logo gereja", Modifier.size(96.dp))
        Text("Warta Jemaat", color = Color.White, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.headlineSmall)
        Text("GBN Bandung", color = Color.White.copy(alpha = 0.7f), style = MaterialTheme.typography.bodyMedium)
    }
}
