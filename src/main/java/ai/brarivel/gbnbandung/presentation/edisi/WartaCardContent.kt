/*
 * Renders one warta as a card body whose layout depends on whether imageUrl is non-blank. With an
 * image, a 160dp cropped banner sits above the bold title and an optional date/time chip. Without
 * one, a thin primary-colour strip replaces the banner and a markdown-stripped excerpt of the body
 * follows the title. The imageUrl check is made twice, at the top and inside the padded column, so
 * both places must change together.
 */
package ai.brarivel.gbnbandung.presentation.edisi

import ai.brarivel.gbnbandung.core.data.warta.WartaEntity
import ai.brarivel.gbnbandung.ui.atoms.AsyncImageWithShimmer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun WartaCardContent(warta: WartaEntity) {
    Column {
        if (!warta.imageUrl.isNullOrBlank()) {
            AsyncImageWithShimmer(
                warta.imageUrl,
                warta.judul,
                Modifier.fillMaxWidth().height(160.dp),
                ContentScale.Crop
            )
        } else {
            // A 3dp strip in the primary colour stands in for the banner, so cards without an
            // image still get a coloured top edge.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(3.dp)
                    .background(MaterialTheme.colorScheme.primary)
            )
        }
        Column(Modifier.padding(horizontal = 14.dp, vertical = 12.dp)) {
            Text(
                warta.judul,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall
            )
            // This repeats the banner check: cards with an image show a date/time chip, and cards
            // without one show a body excerpt instead.
            if (!warta.imageUrl.isNullOrBlank()) {
                // Only tanggal and jam feed the label, but the row is entered when any of the
                // three fields is non-null.
                if (warta.tanggal != null || warta.jam != null || warta.lokasi != null) {
                    Spacer(Modifier.height(6.dp))
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Date (formatted when parseable) and time, joined by a separator
                        val builder = StringBuilder()
                        // If SimpleDate.parse yields null, the raw tanggal string is used
                        // unchanged.
                        warta.tanggal?.let { tanggal ->
                            builder.append(SimpleDate.parse(tanggal)?.labelWithYear() ?: tanggal)
                        }
                        // The bullet is added only after a date, so jam alone gives e.g. "10:00",
                        // while both fields give "<date> • 10:00".
                        warta.jam?.let { jam ->
                            if (builder.isNotEmpty()) {
                                builder.append(" \u2022 ")
                            }
                            builder.append(jam)
                        }
                        val label = builder.toString()
                        // When both fields are null the label stays empty and no chip is drawn.
                        if (label.isNotEmpty()) {
                            Surface(
                                shape = RoundedCornerShape(6.dp),
                                color = MaterialTheme.colorScheme.secondaryContainer
                            ) {
                                Text(
                                    label,
                                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
                                    style = MaterialTheme.typography.labelSmall
                                )
                            }
                        }
                    }
                }
            } else {
                Spacer(Modifier.height(6.dp))
                // Strip markdown markers (hyphens only as line-start bullets, underscores only at a word's
                // edge, so hyphenated words, dates and snake_case stay) and shorten the body for the preview
                val plain = Regex("[#*`>]|^[ \\t]*-+|\\b_|_\\b", RegexOption.MULTILINE).replace(warta.isi, "").trim()
                // A 200-character body becomes its first 147 characters plus "...", 150 in all;
                // text of 150 characters or fewer passes through unchanged.
                val preview = if (plain.length > 150) plain.take(147) + "..." else plain
                Text(
                    preview,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    lineHeight = 18.sp,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
