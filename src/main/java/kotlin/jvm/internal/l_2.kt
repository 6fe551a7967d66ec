package kotlin.jvm.internal

import kotlin.reflect.KType
import java.lang.reflect.Type

/**
 * Adds access to the underlying Java reflection Type through j().
 */
interface l_2 : KType {
    /**
     * Returns the Java type.
     */
    fun j(): Type
}
