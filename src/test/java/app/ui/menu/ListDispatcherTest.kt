/*
 * Checks that invoking a ListDispatcher with 1 returns the list's second element.
 */
package app.ui.menu

import org.junit.Assert.assertEquals
import org.junit.Test

class ListDispatcherTest {

    @Test
    fun lookupReturnsTheElementAtThePosition() {
        assertEquals("b", ListDispatcher(listOf("a", "b"), 0)(1))
    }
}
