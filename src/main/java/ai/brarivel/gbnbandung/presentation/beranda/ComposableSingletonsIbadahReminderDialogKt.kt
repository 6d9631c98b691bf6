package ai.brarivel.gbnbandung.presentation.beranda

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsIbadahReminderDialogKt {
    /**
     * Captures nothing, so one shared instance serves every use.
     */
    val lambda_1447633462: @Composable RowScope.() -> Unit = {
        Text("Tutup")
    }

}
