package ai.brarivel.gbnbandung.core.data.warta

import androidx.compose.runtime.staticCompositionLocalOf

/** The words this church uses for its congregation and its services. */
data class Terminology(val jemaat: String = "Jemaat", val ibadah: String = "Ibadah")

val LocalTerminology = staticCompositionLocalOf { Terminology() }
