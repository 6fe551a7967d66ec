package jvm.resolve

import descriptors.ClassDescriptor
import javamodel.JavaClass
import resolution.JavaClassResolver

class ResolverBackedClassFinder : DetailResolver {
  /**
   * Must be assigned before resolveClass is called, or UninitializedPropertyAccessException is
   * thrown.
   */
  lateinit var resolver: JavaClassResolver

  override fun resolveClass(javaClass: JavaClass): ClassDescriptor? = resolver.resolveClass(javaClass)
}
 // ResolverBackedClassFinder
