/*
 * Marker for functions and properties, kept in class files but hidden from runtime reflection.
 */
package xyz.solteria.di.api

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
@MustBeDocumented
annotation class ComponentQuery
