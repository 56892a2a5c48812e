package app.util

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Starts coroutines for code that has no scope of its own (background work of the app, started
 * from Java too). Work started without a scope runs on the IO dispatcher of an app-wide scope
 * whose jobs fail independently.
 */
object CoroutineLauncher {

    private val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Runs block in the app-wide scope. */
    @JvmStatic
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = appScope.launch(block = block)

    /** Runs a block that needs no scope in the app-wide scope. */
    @JvmStatic
    fun launch(block: suspend () -> Unit): Job = appScope.launch { block() }

    /** Runs block in the app-wide scope on the main thread, for screens. */
    @JvmStatic
    fun launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job = appScope.launch(Dispatchers.Main, block = block)

    /**
     * Runs block in scope, the way launch with default arguments does: bit 1 of defaults leaves
     * the context out (context is then ignored), bit 2 the start mode.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int
    ): Job {
        val ctx = if (defaults and 1 != 0 || context == null) EmptyCoroutineContext else context
        val mode = if (defaults and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
        return scope.launch(ctx, mode, block)
    }
}
