package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Updates every thread context element and records it with its previous value.
 */
internal object StateSaver : Function2<ThreadState, CoroutineContext.Element, ThreadState> {
    override fun invoke(state: ThreadState, element: CoroutineContext.Element): ThreadState {
        if (element is ThreadContextElement<*>) {
            @Suppress("UNCHECKED_CAST")
            element as ThreadContextElement<Any?>
            // Each element and its previous value go into the same index, state.index, which then
            // advances so restore can walk both arrays backwards.
            val oldValue = element.updateThreadContext(state.context)
            state.elements[state.index] = element
            state.values[state.index++] = oldValue
        }
        return state
    }
}
