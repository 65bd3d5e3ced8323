/*
 * Listener with an integer priority and startup and shutdown hooks that do nothing unless
 * overridden.
 */
package xyz.solteria.di.api

interface ContainerLifecycleListener {

    val lifecycleListenerPriority: Int

    suspend fun onContainerStartup() {}

    suspend fun onContainerShutdown() {}
}
