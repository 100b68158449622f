/*
 * elements and values are parallel arrays, both sized n by the caller, so values[i] belongs to
 * elements[i]. Storing more than n pairs would run past the arrays.
 */
package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * The thread context elements of a context, each with the value it replaced; index is the next
 * free one.
 */
internal class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    @JvmField val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    @JvmField val values = arrayOfNulls<Any?>(n)
    @JvmField var index = 0
}
