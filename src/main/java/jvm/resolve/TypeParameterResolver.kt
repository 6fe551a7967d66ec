/*
 * Maps a Java type parameter to its descriptor, with null meaning no descriptor was found.
 */
package jvm.resolve

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter

interface TypeParameterResolver {

    fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor?

    object EmptyTypeParameterResolver : TypeParameterResolver {

        // Resolves nothing: every parameter yields null, for callers that have no type parameters
        // in scope.
        override fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor? = null

    } // EmptyTypeParameterResolver

} // TypeParameterResolver
