package kotlin.jvm.internal

/**
 * Adds arity, the exact argument count needed to invoke this function.
 */
interface g_2<R> : Function<R> {

    /**
     * The arity of the function. This is the exact number of values
     * that have to be passed as arguments to be able to invoke the function.
     */
    val arity: Int
}
