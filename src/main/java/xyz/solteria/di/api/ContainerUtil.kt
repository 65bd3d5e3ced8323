/*
 * Runs a root scope for the length of a block: the beforeStart hook, then scope creation, start,
 * and listener startup through the coordinator. Once start has been called, shutdown always
 * follows, even on an exception or a cancellation, and afterShutdown runs even if shutdown throws.
 */
package xyz.solteria.di.api

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import xyz.solteria.di.impl.ContainerLifecycleCoordinator

suspend fun <S : ContainerScope, T> runApplication(
    rootScopeFactory: () -> S,
    beforeStart: () -> Unit,
    onScopeCreated: (S) -> Unit,
    afterShutdown: () -> Unit,
    block: suspend S.() -> T
): T {
    beforeStart()
    val scope = rootScopeFactory()
    onScopeCreated(scope)
    try {
        scope.start()
        scope.containerLifecycleCoordinator?.startup(scope.containerLifecycleStaticListeners)
        return scope.block()
    } finally {
        // NonCancellable: a cancelled service still shuts down.
        try {
            withContext(NonCancellable) { shutdownApplication(scope, scope.containerLifecycleCoordinator) }
        } finally {
            afterShutdown()
        }
    }
}

suspend fun shutdownApplication(scope: ContainerScope, coordinator: ContainerLifecycleCoordinator?) {
    // Without a coordinator, every call closes the scope; with one, only the first call closes it.
    if (coordinator == null || coordinator.shutdown()) scope.close()
}
