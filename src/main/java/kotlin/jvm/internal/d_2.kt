package kotlin.jvm.internal

import kotlin.reflect.KDeclarationContainer

/**
 * Adds access to the backing Java class through e().
 */
interface d_2 : KDeclarationContainer {

    /**
     * Returns the Java class.
     */
    fun e(): Class<*>
}
