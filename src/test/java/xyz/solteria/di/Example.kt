/*
 * Runs a hand-written scope with one listener. With the argument service, it runs the scope as a
 * background service; otherwise it runs a block and prints its result after shutdown.
 */
package xyz.solteria.di

import xyz.solteria.di.api.*
import xyz.solteria.di.impl.ContainerLifecycleCoordinator

/** A root scope written by hand, as a caller hands one in. */
class ExampleScope : ContainerScope {
    override suspend fun start() = println("scope starting")
    override suspend fun close() = println("scope closing")
    /**
     * Each ExampleScope makes its own coordinator, so passing ::ExampleScope as the factory gives
     * every run a fresh record of started listeners.
     */
    override val containerLifecycleCoordinator = ContainerLifecycleCoordinator()
    override val containerLifecycleStaticListeners = listOf(object : ContainerLifecycleListener {
        override val lifecycleListenerPriority = 0
        override suspend fun onContainerStartup() = println("listener starting")
        override suspend fun onContainerShutdown() = println("listener shutting down")
    })
}

suspend fun main(args: Array<String>) {
    if (args.firstOrNull() == "service") runBackgroundServiceJvmApplication(::ExampleScope, args)
    else println(runJvmApplication(::ExampleScope, args) { "block result" })
}
