package kotlin.jvm.internal

import hd.o_2
import java.lang.reflect.Type

/**
 * Adds access to the underlying Java reflection Type through j().
 */
interface l_2 : o_2 {
    /**
     * Returns the Java type.
     */
    fun j(): Type
}
