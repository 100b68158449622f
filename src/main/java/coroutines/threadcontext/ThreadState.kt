package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * The thread context elements of a context, each with the value it replaced; d is the next free
 * index.
 */
internal class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    @JvmField val values = arrayOfNulls<Any?>(n)
    @JvmField var d = 0
}
