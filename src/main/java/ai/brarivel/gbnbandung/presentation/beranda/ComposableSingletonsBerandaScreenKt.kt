package ai.brarivel.gbnbandung.presentation.beranda

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/**
 * Row-scoped label content held as shared values. The lambdas capture nothing, so one instance
 * serves every caller.
 */
internal object ComposableSingletonsBerandaScreenKt {
    val lambda_291957173: @Composable RowScope.() -> Unit = {
        Text("Masuk", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelSmall)
    }

    val lambda_717967252: @Composable RowScope.() -> Unit = {
        Text("Aktifkan", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.labelSmall)
    }

    /**
     * Unlike the two labels above, this keeps the default text style.
     */
    val lambda_1610574724: @Composable RowScope.() -> Unit = {
        Text("Upload Warta Pertama")
    }

}
