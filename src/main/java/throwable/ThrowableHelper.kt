/*
 * Adds a suppressed exception to a throwable by reflection on Throwable's public methods, which
 * are looked up once when the nested object initializes. It also supplies a default suppression
 * strategy, and both methods can be overridden.
 */
package throwable

import strategy.DefaultSuppressionStrategy
import strategy.SuppressionStrategy
import java.lang.reflect.Method

open class ThrowableHelper {
  open fun addSuppressed(cause: Throwable, exception: Throwable) {
    // Does nothing when no matching method was found.
    ThrowableMethods.addSuppressed?.invoke(cause, exception)
  }

  open fun createStrategy(): SuppressionStrategy = DefaultSuppressionStrategy()

  private object ThrowableMethods {
    @JvmField val addSuppressed: Method?
    @JvmField val getSuppressed: Method?

    init {
      val throwableMethods = Throwable::class.java.methods
      addSuppressed = throwableMethods.firstOrNull { it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java }
      getSuppressed = throwableMethods.firstOrNull { it.name == "getSuppressed" }
    }
  }
}
