/*
 * With an identity easing, the value follows the time fraction: 25 000 000 ns into the spec's 100
 * gives 25 on a range from 0 to 100.
 */
package app.anim

import org.junit.Assert.assertEquals
import org.junit.Test

class EasedTweenSpecTest {

    @Test
    fun valueIsTheEasedPositionAndTheEndValueIsTheTarget() {
        val spec = EasedTweenSpec(100, 0, Easing { it })
        assertEquals(25f, spec.getValueAt(25_000_000L, 0f, 100f, 0f), 0.001f)
        assertEquals(100f, spec.getValueAtEnd(0f, 100f, 0f), 0.001f)
    }
}
