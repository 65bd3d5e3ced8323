/*
 * JVM entry helpers that delegate to runApplication, passing callbacks that create the PID file,
 * register a shutdown hook and delete the PID file; runBackgroundServiceJvmApplication reuses
 * runJvmApplication with a body that suspends indefinitely.
 */
package xyz.solteria.di.api

import solteria.util.stdlib.createPidFile
import solteria.util.stdlib.deletePidFile
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

suspend fun <S : ContainerScope, T> runJvmApplication(
    rootScopeFactory: () -> S,
    args: Array<String> = emptyArray(),
    block: suspend S.() -> T
): T =
    runApplication(
        rootScopeFactory,
        { createPidFile() },
        {
            Runtime.getRuntime().addShutdownHook(
                Thread {
                    try {
                        // Shutdown hooks run on a plain thread, so runBlocking is needed to call
                        // the suspending shutdownApplication.
                        runBlocking {
                            try {
                                shutdownApplication(it, it.containerLifecycleCoordinator)
                            } catch (t: Throwable) {
                                t.printStackTrace()
                            }
                        }
                    } finally {
                        // Runs even if runBlocking throws, so every run of the hook removes the
                        // PID file.
                        deletePidFile()
                    }
                }
            )
        },
        { deletePidFile() },
        block
    )

suspend fun <S : ContainerScope> runBackgroundServiceJvmApplication(
    rootScopeFactory: () -> S,
    args: Array<String> = emptyArray()
) = runJvmApplication(rootScopeFactory, args) {
    // Keeps the service running until the coroutine is cancelled
    delay(Long.MAX_VALUE)
}
