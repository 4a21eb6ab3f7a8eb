package app.windowing

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test

/** The lifecycle effect: callbacks follow the owner's lifecycle until the effect is disposed. */
class LifecycleEffectHandlerTest {
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun callbacksRunUntilDisposed() {
        val seen = mutableListOf<String>()
        val owner = Owner()
        val handler = LifecycleEffectHandler(
            { seen += "create" }, { seen += "start" }, { seen += "resume" }, { seen += "pause" },
            { seen += "stop" }, { seen += "destroy" }, { seen += "event:" + (it === owner) },
            mutableStateOf<LifecycleOwner>(owner), { seen += "dispose" },
        )
        val result = handler(DisposableEffectScope())
        owner.registry.currentState = Lifecycle.State.RESUMED
        owner.registry.currentState = Lifecycle.State.STARTED
        assertEquals(
            listOf("create", "event:true", "start", "event:true", "resume", "event:true", "pause", "event:true"),
            seen,
        )

        seen.clear()
        result.dispose()
        owner.registry.currentState = Lifecycle.State.DESTROYED
        assertEquals(listOf("dispose"), seen)
    }
}
