/*
 * Remembers which lifecycle listeners have started, so that shutdown stops exactly those, newest
 * first. The atomic flag lets only one of several shutdown calls run the listeners.
 */
package xyz.solteria.di.impl

import xyz.solteria.di.api.ContainerLifecycleListener
import java.util.concurrent.atomic.AtomicBoolean

class ContainerLifecycleCoordinator {

    private val startedListeners = mutableListOf<ContainerLifecycleListener>()

    private val shutDown = AtomicBoolean()

    /** Starts the listeners, the higher priority first. */
    suspend fun startup(listeners: List<ContainerLifecycleListener>) {
        for (listener in listeners.sortedByDescending { it.lifecycleListenerPriority }) {
            listener.onContainerStartup()
            // The listener is recorded only after its startup returns, so a listener whose startup
            // throws is never shut down.
            startedListeners += listener
        }
    }

    /** Shuts the started listeners down in reverse order, once; returns whether this call did. */
    suspend fun shutdown(): Boolean {
        if (!shutDown.compareAndSet(false, true)) return false
        startedListeners.asReversed().forEach { it.onContainerShutdown() }
        return true
    }
}
