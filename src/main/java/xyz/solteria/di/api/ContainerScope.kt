/*
 * Container contract with suspending start and close, plus two properties marked with
 * ComponentQuery.
 */
package xyz.solteria.di.api

import xyz.solteria.di.impl.ContainerLifecycleCoordinator

interface ContainerScope {

    suspend fun start()

    suspend fun close()

    /**
     * Nullable; the JVM shutdown hook in runJvmApplication passes it unchanged to
     * shutdownApplication.
     */
    @ComponentQuery
    val containerLifecycleCoordinator: ContainerLifecycleCoordinator?

    @ComponentQuery
    val containerLifecycleStaticListeners: List<ContainerLifecycleListener>
}
