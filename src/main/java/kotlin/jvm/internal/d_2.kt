package kotlin.jvm.internal

import hd.f_2

/**
 * Adds access to the backing Java class through e().
 */
interface d_2 : f_2 {

    /**
     * Returns the Java class.
     */
    fun e(): Class<*>
}
