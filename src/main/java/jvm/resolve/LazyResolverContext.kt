/*
 * Groups the resolver components, a type-parameter resolver and lazily computed default type
 * qualifiers into one context. module and languageSettings read through to components on each
 * access. annotationResolver is created once, when the context is constructed, and is given this
 * context.
 */
package jvm.resolve

import annotations.AnnotationTypeQualifierResolver
import descriptors.ModuleDescriptor
import lazyvalue.LazyValue
import qualifiers.TypeQualifierDefaults
import settings.LanguageSettings

class LazyResolverContext(
  val components: ResolverComponents,
  val typeParameterResolver: TypeParameterResolver,
  val delegateForDefaultTypeQualifiers: LazyValue<TypeQualifierDefaults>
) {
  private val defaultTypeQualifiersLazy: LazyValue<TypeQualifierDefaults> = delegateForDefaultTypeQualifiers

  /**
   * The lazy value is evaluated on first access, not when the context is constructed.
   */
  val defaultTypeQualifiers: TypeQualifierDefaults get() = defaultTypeQualifiersLazy.value

  val module: ModuleDescriptor get() = components.module

  val languageSettings: LanguageSettings get() = components.languageSettings

  val annotationResolver: AnnotationTypeQualifierResolver = AnnotationTypeQualifierResolver(this, typeParameterResolver)

}
 // LazyResolverContext
