/*
 * Class-level marker annotation, kept in bytecode but not visible through runtime reflection.
 */
package xyz.solteria.di.api

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
@MustBeDocumented
annotation class ComponentScan
