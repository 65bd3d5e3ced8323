// Stand-in for the maker's solteria.util.stdlib, which no registry serves: only the PID file functions.
package solteria.util.stdlib

import java.io.File

private val pidFile = File("application.pid")

fun createPidFile() = pidFile.writeText(ProcessHandle.current().pid().toString())

fun deletePidFile() {
    pidFile.delete()
}
