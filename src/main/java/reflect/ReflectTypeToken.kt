/*
 * Wraps a reflection Type in a token whose equals, hashCode and toString all derive from that
 * type; Factory chooses the subclass by kind: primitive, array, wildcard, else class.
 */
package reflect

import ge.x_2
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

abstract class ReflectTypeToken : x_2 {

    override fun equals(other: Any?): Boolean =
            other is ReflectTypeToken && type() == other.type()

    override fun hashCode(): Int = type().hashCode()

    override fun toString(): String = "${this::class.java.name}: ${type()}"

    protected abstract fun type(): Type

    companion object Factory {

        fun fromType(type: Type): ReflectTypeToken {
            val isClass = type is Class<*>
            // Primitive is checked first, so int maps to PrimitiveToken while int[] falls through
            // to ArrayToken.
            if (isClass && (type as Class<*>).isPrimitive) {
                return PrimitiveToken(type)
            }

            return if (type is GenericArrayType
                    || (isClass && (type as Class<*>).isArray)) {
                ArrayToken(type)
            } else if (type is WildcardType) {
                WildcardToken(type)
            } else {
                ClassToken(type)
            }
        }
    }
}
