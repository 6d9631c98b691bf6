/*
 * Builds the Material 3 theme from two fixed palettes, light and dark, picked by the system
 * setting. It also builds a typography that swaps only the font families of the default text
 * styles. It asks SystemAppearance for icon colours that match the chosen palette before wrapping
 * the content in MaterialTheme.
 */
package ai.brarivel.gbnbandung.presentation.theme

import ai.brarivel.gbnbandung.Res
import ai.brarivel.gbnbandung.dmsans_bold
import ai.brarivel.gbnbandung.dmsans_medium
import ai.brarivel.gbnbandung.dmsans_regular
import ai.brarivel.gbnbandung.playfairdisplay_bold
import ai.brarivel.gbnbandung.playfairdisplay_regular
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import org.jetbrains.compose.resources.Font

/**
 * Only the listed roles are overridden. Every other colour role keeps Material 3's light default.
 */
private val LightColors = lightColorScheme(
    primary = Color(0xFF1A6B3C),
    onPrimary = Color.White,
    primaryContainer = Color(0xFFCDEBD7),
    secondary = Color(0xFFC9A227),
    secondaryContainer = Color(0xFFF5E9C4),
)

/**
 * The dark palette sets no secondaryContainer, so that role keeps the dark default instead of
 * mirroring the light one.
 */
private val DarkColors = darkColorScheme(
    primary = Color(0xFF7FD19F),
    onPrimary = Color(0xFF00391B),
    primaryContainer = Color(0xFF0F5230),
    secondary = Color(0xFFE5C65C),
)

/**
 * Material 3 theme of the app: body text in DM Sans, headlines in Playfair Display.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // This is read during composition, so switching the system theme recomposes with the other
    // palette and the other icon request.
    val dark = isSystemInDarkTheme()
    // isDark asks for dark system-bar icons, which a light theme needs.
    SystemAppearance(!dark)
    // Only Normal, Medium and Bold weights are backed by DM Sans files.
    val body = FontFamily(
        Font(Res.font.dmsans_regular, FontWeight.Normal),
        Font(Res.font.dmsans_medium, FontWeight.Medium),
        Font(Res.font.dmsans_bold, FontWeight.Bold),
    )
    // Playfair Display has only Normal and Bold files. A bold headline, such as the renungan
    // title, resolves to playfairdisplay_bold.
    val display = FontFamily(
        Font(Res.font.playfairdisplay_regular, FontWeight.Normal),
        Font(Res.font.playfairdisplay_bold, FontWeight.Bold),
    )
    // The default Typography supplies every size, line height and weight. Each style below is
    // copied with only its fontFamily replaced.
    val base = Typography()
    // Display and headline roles get Playfair Display, while title, body and label roles get DM
    // Sans.
    val typography = Typography(
        displayLarge = base.displayLarge.copy(fontFamily = display),
        displayMedium = base.displayMedium.copy(fontFamily = display),
        displaySmall = base.displaySmall.copy(fontFamily = display),
        headlineLarge = base.headlineLarge.copy(fontFamily = display),
        headlineMedium = base.headlineMedium.copy(fontFamily = display),
        headlineSmall = base.headlineSmall.copy(fontFamily = display),
        titleLarge = base.titleLarge.copy(fontFamily = body),
        titleMedium = base.titleMedium.copy(fontFamily = body),
        titleSmall = base.titleSmall.copy(fontFamily = body),
        bodyLarge = base.bodyLarge.copy(fontFamily = body),
        bodyMedium = base.bodyMedium.copy(fontFamily = body),
        bodySmall = base.bodySmall.copy(fontFamily = body),
        labelLarge = base.labelLarge.copy(fontFamily = body),
        labelMedium = base.labelMedium.copy(fontFamily = body),
        labelSmall = base.labelSmall.copy(fontFamily = body),
    )
    // The palette here and the SystemAppearance request above both follow the same dark flag, so
    // bar icons and colours change together.
    MaterialTheme(colorScheme = if (dark) DarkColors else LightColors, typography = typography, content = content)
}
