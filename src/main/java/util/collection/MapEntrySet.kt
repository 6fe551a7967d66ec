package util.collection

public abstract class MapEntrySet<E : Map.Entry<K, V>, K, V> : kotlin.collections.AbstractMutableSet<E>() {
    /**
     * Membership and removal are final and delegate to the entry hooks, so subclasses implement
     * only those two.
     */
    final override operator fun contains(element: E): Boolean {
        return isEntryPresent(element)
    }

    /**
     * Esborra l'entrada [entry], si és present.
     * Retorna si s'ha esborrat.
     */
    abstract fun removeEntry(entry: Map.Entry<*, *>): Boolean

    /**
     * Comprova si l'entrada [entry] és present en el conjunt.
     */
    abstract fun isEntryPresent(entry: Map.Entry<K, V>): Boolean

    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }
}
