/*
 * Supplies the ibadah reminder dialog's "Tutup" label as one shared composable lambda for a
 * RowScope slot.
 */
package ai.brarivel.gbnbandung.presentation.beranda

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object IbadahReminderDialogLambdas {
    val tutupLabel: @Composable RowScope.() -> Unit = {
        Text("Tutup")
    }

}
