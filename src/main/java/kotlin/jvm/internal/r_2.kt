/*
 * Wraps a Java class; equality and hash use only that class, not moduleName, and toString appends
 * that Kotlin reflection is not available.
 */
package kotlin.jvm.internal

class r_2(
        private val jClass: Class<*>,
        private val moduleName: String) : d_2 {

    override fun e(): Class<*> = jClass

    override fun equals(other: Any?): Boolean = other is r_2 && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = jClass.toString() + " (Kotlin reflection is not available)"

}
