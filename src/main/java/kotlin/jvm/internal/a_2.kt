/*
 * next reads the element and then advances; past the end it restores the index and throws
 * NoSuchElementException, so with 2 elements a third call leaves index at 2.
 */
package kotlin.jvm.internal

/** An [Iterator] over the elements of an array. */
internal class a_2<T> (
    private val array: Array<T>
) : Iterator<T> {

    private var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
