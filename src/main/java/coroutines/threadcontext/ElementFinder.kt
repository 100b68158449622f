package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Finds the first thread context element of a context.
 */
internal object ElementFinder : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(last: Any?, element: CoroutineContext.Element): Any? {
        // Once an element is found, later ones are ignored, so the first one wins.
        last?.let { return it }
        return if (element is ThreadContextElement<*>) element else null
    }
}
