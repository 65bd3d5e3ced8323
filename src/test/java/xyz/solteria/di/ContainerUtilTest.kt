/*
 * Drives the runner through runJvmApplication and runBackgroundServiceJvmApplication with a
 * hand-built scope whose start, close and listener calls append to a shared log. Each test checks
 * the order of the whole lifecycle and that the PID file is gone afterwards.
 */
package xyz.solteria.di

import kotlinx.coroutines.*
import xyz.solteria.di.api.*
import xyz.solteria.di.impl.ContainerLifecycleCoordinator
import java.io.File
import kotlin.test.*

class ContainerUtilTest {

    private val log = mutableListOf<String>()
    private val pidFile = File("application.pid")
    // Priorities 1 and 2 start as 2 then 1, by descending priority, and stop in reverse start
    // order, 1 then 2, before close.
    private val fullRun = listOf("start", "up 2", "up 1", "down 1", "down 2", "close")

    private fun testScope(coordinator: ContainerLifecycleCoordinator? = ContainerLifecycleCoordinator()) = object : ContainerScope {
        override suspend fun start() { log += "start" }
        override suspend fun close() { log += "close" }
        override val containerLifecycleCoordinator = coordinator
        override val containerLifecycleStaticListeners = listOf(1, 2).map { priority ->
            object : ContainerLifecycleListener {
                override val lifecycleListenerPriority = priority
                override suspend fun onContainerStartup() { log += "up $priority" }
                // The delay is a suspension point, so under cancellation this shutdown completes
                // only because it runs in NonCancellable.
                override suspend fun onContainerShutdown() { delay(10); log += "down $priority" }
            }
        }
    }

    @Test
    fun runsScopeAndShutsDownOnce() = runBlocking {
        val scope = testScope()
        val result = runJvmApplication({ scope }) {
            assertEquals(ProcessHandle.current().pid().toString(), pidFile.readText())
            "done"
        }
        assertEquals("done", result)
        // This second shutdown finds the coordinator already shut down, so the log gains no
        // listener calls and no second close.
        shutdownApplication(scope, scope.containerLifecycleCoordinator)
        assertEquals(fullRun, log)
        assertFalse(pidFile.exists())
    }

    @Test
    fun throwingBlockStillShutsDown() = runBlocking {
        assertFailsWith<IllegalStateException> {
            runJvmApplication({ testScope() }) { error("boom") }
        }
        assertEquals(fullRun, log)
        assertFalse(pidFile.exists())
    }

    @Test
    fun cancelledServiceShutsDown() = runBlocking {
        val service = launch { runBackgroundServiceJvmApplication({ testScope() }) }
        // Three entries are start, up 2 and up 1, so the service is fully started before it is
        // cancelled.
        while (log.size < 3) delay(10)
        service.cancelAndJoin()
        assertEquals(fullRun, log)
        assertFalse(pidFile.exists())
    }

    @Test
    fun scopeWithoutCoordinatorRunsNoListener() = runBlocking {
        runJvmApplication({ testScope(null) }) {}
        assertEquals(listOf("start", "close"), log)
    }
}
