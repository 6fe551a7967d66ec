package app.model2

/**
 * Common base of the domain models; DomainMapper returns a bare DataModel for an unknown type.
 */
open class DataModel
