/*
 * Checks the package's updateThreadContext and restoreThreadContext on contexts that mix
 * ThreadContextElement values with other elements. Named elements log each call and swap the
 * shared current string. That way the tests can see the call order, and see that the state update
 * returns is exactly what restore needs to put current back.
 */
package coroutines.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.ThreadContextElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class ThreadContextTest {
    private val log = mutableListOf<String>()
    private var current = "none"

    private inner class Named(val name: String) : ThreadContextElement<String> {
        /**
         * Each element gets a fresh key; with one shared key, the plus operator would replace
         * earlier Named values and only the last would stay in the context.
         */
        override val key = object : CoroutineContext.Key<Named> {}
        override fun updateThreadContext(context: CoroutineContext): String {
            log += "set $name"
            // Returns the value being replaced; restore later receives it as oldState.
            return current.also { current = name }
        }
        override fun restoreThreadContext(context: CoroutineContext, oldState: String) {
            log += "back $oldState"
            current = oldState
        }
    }

    @Test
    fun setsEveryElementAndRestoresInReverse() {
        val context = Named("a") + CoroutineName("x") + Named("b") + Named("c")
        val state = updateThreadContext(context, null)
        assertEquals("c", current)
        restoreThreadContext(context, state)
        // Restore runs in reverse, c then b then a, and each one puts back the value its own
        // update replaced. The last restore therefore leaves "none".
        assertEquals(listOf("set a", "set b", "set c", "back b", "back a", "back none"), log)
        assertEquals("none", current)
    }

    @Test
    fun handlesNoneOrOneElement() {
        val empty = CoroutineName("x") + EmptyCoroutineContext
        // With no thread elements, update must return the shared noThreadElements marker itself,
        // and restore must accept it.
        assertSame(noThreadElements, updateThreadContext(empty, null))
        restoreThreadContext(empty, noThreadElements)
        val one = CoroutineName("x") + Named("a")
        val state = updateThreadContext(one, null)
        // With a single element, the state is that element's own old value, not a wrapper around
        // it.
        assertEquals("none", state)
        assertEquals("a", current)
        restoreThreadContext(one, state)
        assertEquals(listOf("set a", "back none"), log)
        assertEquals("none", current)
    }
}
