package ai.brarivel.gbnbandung.ui.atoms

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale

// SKELETON: to be written
@Composable fun AsyncImageWithShimmer(url: String?, contentDescription: String?, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Crop) { Box(modifier) }
fun Modifier.shimmerEffect(): Modifier = this
@Composable fun ShimmerListLoading(modifier: Modifier = Modifier, count: Int = 5) { Box(modifier) }
@Composable fun EmptyStateContent(icon: ImageVector, text: String, modifier: Modifier = Modifier) { Text(text, modifier) }
