/*
 * A key function that ignores its item and always returns null.
 */
package ai.brarivel.gbnbandung.presentation.edisi

private class WartaTabNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
