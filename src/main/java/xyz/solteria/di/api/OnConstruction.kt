/*
 * Function marker annotation, stored in class files but not visible through runtime reflection.
 */
package xyz.solteria.di.api

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
@MustBeDocumented
annotation class OnConstruction
