/*
 * Applies a coroutine context's thread context elements to the current thread and later restores
 * them. The saved state takes a form chosen by the element count: a marker for none, the element's
 * own old value for one, and a ThreadState filled by StateSaver for two or more.
 */
package coroutines.threadcontext

import e6.h20
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal val noThreadElements = h20("NO_THREAD_ELEMENTS", 1) // marker

internal fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // When oldState is null, CountFolder yields 0, the lone element itself, or a count such as 3.
    val countOrElement = oldState ?: context.fold(0, CountFolder)!!
    if (countOrElement === 0) return noThreadElements
    if (countOrElement is Int) return context.fold(ThreadState(context, countOrElement), StateSaver)
    @Suppress("UNCHECKED_CAST")
    countOrElement as ThreadContextElement<Any?>
    return countOrElement.updateThreadContext(context)
}

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === noThreadElements) return
    if (oldState is ThreadState) {
        // Elements are restored in the reverse order of their update
        for (i in oldState.elements.size - 1 downTo 0) {
            oldState.elements[i]!!.restoreThreadContext(context, oldState.values[i])
        }
        return
    }
    @Suppress("UNCHECKED_CAST")
    val element = context.fold(null, ElementFinder) as ThreadContextElement<Any?>
    element.restoreThreadContext(context, oldState)
}
