package sequences

/**
 * A sequence that returns elements of the underlying [sequence] as long as they match [predicate].
 */
public class FilteringSequence<T>(
    /**
     * A sequence which elements to be filtered.
     *
     * @property sequence
     */
    private val sequence: Sequence<T>,
    /**
     * the predicate used for filtering of sequence elements.
     *
     * While it returns `true`,
     * the element is returned by the iterator,
     * the first element not matching the predicate
     * ends the sequence.
     */
    private val predicate: (T) -> Boolean,
) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        // State is kept apart from nextItem because T may be nullable, so a null nextItem cannot
        // mean "no element".
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: T? = null

        // Reads at most one source element. Once nextState is 0 it is never reset, so nothing
        // after the first mismatch is read.
        private fun calcNext() {
            if (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item)) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        override fun next(): T {
            if (nextState == -1)
                calcNext()

            if (nextState == 0)
                throw NoSuchElementException()
            else {
                // Unchecked cast. nextState 1 guarantees nextItem holds a matched element, which
                // may itself be null.
                val result = nextItem as T

                // Clean next to avoid keeping reference on yielded instance
                nextItem = null
                nextState = -1

                return result
            }
        }

        // Repeated hasNext calls reuse the cached state and do not advance the source.
        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()

            return nextState == 1
        }
    }
}
