// Uses an internal part of the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package sequences

import kotlin.sequences.FlatteningSequence

/**
 *
 * A sequence that returns the results of applying transforming function to elements of the underlying sequence.
 *
 * @property sequence
 * The source sequence that to be mapped using [transformer].
 *
 * @property transformer
 * A transforming function that is used in an [iterator] to apply on elements
 * of the underlying [sequence].
 */
public class TransformingSequence<T, R>(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R
) : Sequence<R> {

    /**
     * Builds on the source sequence and transformer directly, not on this sequence's iterator.
     */
    public fun <E> flatten(iterator: (R) -> Iterator<E>): Sequence<E> =
        FlatteningSequence(sequence, transformer, iterator)

    /**
     * Lazy: transformer runs once per next call, so the element count always equals the source's.
     */
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()
        override fun next(): R {
            return transformer(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }
}
