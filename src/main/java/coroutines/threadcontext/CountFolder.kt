package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Counts the thread context elements of a context; a single element is returned as itself.
 */
internal object CountFolder : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(countOrElement: Any?, element: CoroutineContext.Element): Any? = when (element) {
        is ThreadContextElement<*> -> {
            val count = if (countOrElement is Int) countOrElement else 1
            // The first element is returned as itself; a second gives 2 and a third gives 3.
            if (count == 0) element else count + 1
        }
        else -> countOrElement
    }
}
