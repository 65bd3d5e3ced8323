/*
 * Function annotation that gives a scope its module classes, an optional parent name and
 * components to exclude.
 */
package xyz.solteria.di.api

import kotlin.reflect.KClass

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
@MustBeDocumented
annotation class Scope(
    val modules: Array<KClass<*>>,
    val parent: String = "",
    val ignoredComponents: Array<IgnoredComponent> = []
) {

    /**
     * Names one component by its module class and its local id.
     */
    @Retention(AnnotationRetention.BINARY)
    @MustBeDocumented
    annotation class IgnoredComponent(
        val module: KClass<*>,
        val localComponentId: String
    )
}
