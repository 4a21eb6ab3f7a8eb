/*
 * Supplies Firebase components that each wrap one qualified Executor from the container, with kind
 * choosing the qualifier. create looks the executor up through a Qualified key and passes it to
 * g0_2.n, whose result is what the container receives. The four companion instances cover every
 * mapping, so callers can share them instead of constructing new ones.
 */
package app.registry

import f50.g0_2
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor

class ExecutorComponentFactory(@JvmField val kind: Int) : ComponentFactory<Any> {
    /**
     * The fetched value is cast to Executor, so a non-Executor result throws ClassCastException.
     */
    override fun create(c: ComponentContainer): Any {
        // Kind 0 and any value outside 1..3 resolve the @Background executor; 1, 2 and 3 map
        // to @Lightweight, @Blocking and @UiThread.
        if (kind != 0) {
            return if (kind == 1) {
                val executor = c.get(Qualified(Lightweight::class.java, Executor::class.java))
                g0_2.n(executor as Executor)
            } else if (kind == 2) {
                val executor = c.get(Qualified(Blocking::class.java, Executor::class.java))
                g0_2.n(executor as Executor)
            } else {
                val executor = c.get(Qualified(UiThread::class.java, Executor::class.java))
                g0_2.n(executor as Executor)
            }
        }
        val executor = c.get(Qualified(Background::class.java, Executor::class.java))
        return g0_2.n(executor as Executor)
    }

    companion object {
        @JvmField
        val UI: ExecutorComponentFactory = ExecutorComponentFactory(3)

        @JvmField
        val BACKGROUND: ExecutorComponentFactory = ExecutorComponentFactory(0)

        @JvmField
        val LIGHTWEIGHT: ExecutorComponentFactory = ExecutorComponentFactory(1)

        @JvmField
        val BLOCKING: ExecutorComponentFactory = ExecutorComponentFactory(2)
    }
}
