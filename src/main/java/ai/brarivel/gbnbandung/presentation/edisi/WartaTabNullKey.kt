package ai.brarivel.gbnbandung.presentation.edisi

/**
 * Key selector that returns null for every item it is given.
 */
private class WartaTabNullKey : Function1<Any?, Any?> {
    public override fun invoke(i: Any?): Any? = null
}
