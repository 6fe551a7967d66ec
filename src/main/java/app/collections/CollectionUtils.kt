@file:JvmName("CollectionUtils")

package app.collections

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.utils.SmartList

/**
 * Adds [other] to [elements]. The addition is made in place when [elements] is a [LinkedHashSet],
 * otherwise into a new [LinkedHashSet] copy of [elements].
 */
fun <T> merge(elements: Collection<T>?, other: Collection<T>): Collection<T>? {
    // An empty other returns elements as given, even when elements is null.
    if (other.isEmpty()) return elements
    if (elements == null) return other
    // A LinkedHashSet argument is changed in place and returned; any other collection is left
    // untouched.
    if (elements is LinkedHashSet<*>) {
        @Suppress("UNCHECKED_CAST")
        (elements as LinkedHashSet<T>).addAll(other)
        return elements
    }
    val copy = LinkedHashSet(elements)
    copy.addAll(other)
    return copy
}

/**
 * Keeps the scopes that are neither null nor the [MemberScope.Empty] scope.
 */
fun filterScopes(scopes: Iterable<MemberScope?>): SmartList<MemberScope> {
    val result = SmartList<MemberScope>()
    for (scope in scopes) {
        if (scope != null && scope !== MemberScope.Empty.INSTANCE) {
            result.add(scope)
        }
    }
    return result
}
