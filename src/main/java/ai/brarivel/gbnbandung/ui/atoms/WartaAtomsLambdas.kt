/*
 * Holds reusable composable lambdas that callers pass as slot content. Each val keeps one lambda
 * instance for the object's lifetime, so every caller shares it. adminBanner nests adminBadge as
 * its Surface content. imageContent serves as the content scope of a subcomposed async image and
 * switches on the painter's loading state.
 */
package ai.brarivel.gbnbandung.ui.atoms

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageContent
import coil3.compose.SubcomposeAsyncImageScope

// Shared composable lambdas used by the atoms in WartaAtoms.kt
internal object WartaAtomsLambdas {
    /**
     * An 18 dp icon tinted with the theme primary colour; "Copy" is its content description for
     * accessibility.
     */
    val copyIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.ContentCopy,
            "Copy",
            Modifier.size(18.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
    }

    /**
     * White bold 9 sp text with no background of its own; it relies on an enclosing Surface, as in
     * adminBanner, for its green pill.
     */
    val adminBadge: @Composable () -> Unit = {
        Text(
            "Admin",
            Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
            color = Color.White,
            fontSize = 9.sp,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelSmall,
        )
    }

    val adminBanner: @Composable () -> Unit = {
        Row(
            Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // An 8 dp green dot; clip comes before background so the fill is drawn circular.
            Box(
                Modifier
                    .size(8.dp)
                    .clip(CircleShape)
                    .background(Color(0xFF1A6B3C))
            )
            // weight(1f) gives the message all leftover width, which pushes the badge to the row's
            // end.
            Text(
                "Anda masuk sebagai admin",
                Modifier.weight(1f),
                color = Color(0xFF1A6B3C),
                style = MaterialTheme.typography.bodySmall,
            )
            // The 100 dp corner radius exceeds half the badge height, so the corners clamp to a
            // full pill shape.
            Surface(
                shape = RoundedCornerShape(100.dp),
                color = Color(0xFF1A6B3C),
                content = adminBadge,
            )
        }
    }

    /**
     * Collects the painter's state flow to choose what to show: a shimmering box while loading, a
     * plain surface-coloured box on error, and the image itself in any other state.
     */
    val imageContent: @Composable SubcomposeAsyncImageScope.() -> Unit = {
        when (painter.state.collectAsState().value) {
            is AsyncImagePainter.State.Loading -> Box(Modifier.fillMaxSize().shimmerEffect())
            is AsyncImagePainter.State.Error -> Box(
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            )
            else -> SubcomposeAsyncImageContent()
        }
    }
}
