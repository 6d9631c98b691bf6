/*
 * Holds this screen's label texts as composable lambdas with a RowScope receiver, the shape of a
 * Material 3 button's content slot. As object properties, every caller reuses the same lambda
 * instance.
 */
package ai.brarivel.gbnbandung.presentation.beranda

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

internal object BerandaScreenLambdas {
    val masukLabel: @Composable RowScope.() -> Unit = {
        Text("Masuk", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelSmall)
    }

    val aktifkanLabel: @Composable RowScope.() -> Unit = {
        Text("Aktifkan", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelSmall)
    }

    /**
     * Unlike the two labels above, this one keeps the default weight and style.
     */
    val uploadWartaPertamaLabel: @Composable RowScope.() -> Unit = {
        Text("Upload Warta Pertama")
    }

}
