/*
 * Adapts an item-based content-type lambda to index lookups by reading items[index] first.
 */
package ai.brarivel.gbnbandung.presentation.edisi

private class WartaTabContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
