/*
 * Adapts a JavaDescriptorResolver to the ModuleClassResolver interface by passing each lookup
 * straight to it.
 */
package jvm.resolve

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ModuleClassResolver
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JavaDescriptorResolver

class ResolverBackedClassFinder : ModuleClassResolver {
  /**
   * Must be assigned before resolveClass runs, or the access throws
   * UninitializedPropertyAccessException.
   */
  lateinit var resolver: JavaDescriptorResolver

  override fun resolveClass(javaClass: JavaClass): ClassDescriptor? = resolver.resolveClass(javaClass)
}
 // ResolverBackedClassFinder
