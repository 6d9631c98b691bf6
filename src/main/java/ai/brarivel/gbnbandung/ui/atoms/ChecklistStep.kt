/*
 * Immutable checklist entry: a label plus done and highlight flags, both false by default.
 */
package ai.brarivel.gbnbandung.ui.atoms

data class ChecklistStep(
    val label: String,
    val done: Boolean = false,
    val highlight: Boolean = false,
)
