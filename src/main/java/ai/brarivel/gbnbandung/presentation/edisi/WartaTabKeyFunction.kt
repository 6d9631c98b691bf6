/*
 * Adapts an item-based key lambda to index lookups over the items list.
 */
package ai.brarivel.gbnbandung.presentation.edisi

private class WartaTabKeyFunction(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
