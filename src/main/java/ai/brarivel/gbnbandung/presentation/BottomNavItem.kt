package ai.brarivel.gbnbandung.presentation

import androidx.compose.ui.graphics.vector.ImageVector
import kotlinx.serialization.Serializable

/**
 * One tab of the bottom navigation bar.
 */
data class BottomNavItem(val label: String, val icon: ImageVector, val route: Any)

/** Detail of one warta (announcement). */
@Serializable
data class WartaDetail(val wartaId: String)
