// Uses an internal part of the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package throwable

import kotlin.random.FallbackThreadLocalRandom
import kotlin.random.Random
import java.lang.reflect.Method

open class ThrowableHelper {
  open fun addSuppressed(cause: Throwable, exception: Throwable) {
    // This does nothing when the reflective lookup found no matching method.
    ThrowableMethods.addSuppressed?.invoke(cause, exception)
  }

  open fun createStrategy(): Random = FallbackThreadLocalRandom()

  private object ThrowableMethods {
    @JvmField val addSuppressed: Method?
    @JvmField val getSuppressed: Method?

    init {
      // Methods are resolved once, on first use of ThrowableMethods.
      val throwableMethods = Throwable::class.java.methods
      addSuppressed = throwableMethods.firstOrNull { it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java }
      getSuppressed = throwableMethods.firstOrNull { it.name == "getSuppressed" }
    }
  }
}
