package ai.brarivel.gbnbandung.ui.atoms

import androidx.compose.animation.core.*
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.*
import androidx.compose.runtime.*
import androidx.compose.ui.*
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.*
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.compose.SubcomposeAsyncImage

/** The image at [url], with a shimmer while it loads and a flat fill if it fails. */
@Composable
fun AsyncImageWithShimmer(url: String?, contentDescription: String?, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Crop) =
    SubcomposeAsyncImage(url, contentDescription, modifier, contentScale = contentScale, content = WartaAtomsLambdas.imageContent)

/** A light band sweeping across the element: a placeholder for content still loading. */
fun Modifier.shimmerEffect(): Modifier = composed {
    val x by rememberInfiniteTransition(label = "shimmer").animateFloat(-400f, 1200f, infiniteRepeatable(tween(1200)), label = "x")
    val c = MaterialTheme.colorScheme.surfaceVariant
    background(Brush.linearGradient(listOf(c, c.copy(alpha = 0.3f), c), Offset(x, 0f), Offset(x + 400f, 0f)))
}

/** [count] shimmering placeholder cards while a list loads. */
@Composable
fun ShimmerListLoading(modifier: Modifier = Modifier, count: Int = 5) {
    Column(modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        repeat(count) { Box(Modifier.fillMaxWidth().height(64.dp).clip(RoundedCornerShape(12.dp)).shimmerEffect()) }
    }
}

/** A centred icon and [text] where a list has nothing to show. */
@Composable
fun EmptyStateContent(icon: ImageVector, text: String, modifier: Modifier = Modifier) {
    Column(
        modifier.padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(icon, null, Modifier.size(48.dp), MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f))
        Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
    }
}

/** "Anda masuk sebagai admin" on a light green band. */
@Composable
fun AdminBanner(modifier: Modifier = Modifier) =
    Surface(modifier.fillMaxWidth(), RoundedCornerShape(10.dp), Color(0xFFE8F5E9), content = WartaAtomsLambdas.adminBanner)

/** A back arrow ("Kembali") and [title] atop a detail screen. */
@Composable
fun BackBar(title: String, onBack: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Kembali") }
        Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
    }
}
