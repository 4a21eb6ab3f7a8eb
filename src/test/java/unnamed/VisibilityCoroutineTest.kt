package unnamed

import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test

class VisibilityCoroutineTest {
    @Test
    fun showingCallsBackOnlyOnAChangeAndTheFlagAlwaysFollows() {
        var calls = 0
        val visible = mutableStateOf(false)
        val flag = mutableStateOf<Boolean?>(null)
        fun run(enabled: Boolean) = VisibilityCoroutine(enabled, { calls++ }, visible, flag, null).invoke(null, null)

        run(true)
        assertEquals(true to 1, visible.value to calls)
        run(true)
        assertEquals(1, calls)
        assertEquals(true, flag.value)

        run(false)
        assertEquals(false to false, visible.value to flag.value)
        assertEquals(1, calls)
    }
}
