package app.registry

import f50.g0_2
import im.ComponentFactory
import im.Qualified
import kh.z1_2
import java.util.concurrent.Executor

/**
 * One factory class serves four executor kinds, chosen by kind; the instances in the companion
 * object fix the kind-to-qualifier pairing.
 */
class ExecutorComponentFactory(@JvmField val kind: Int) : ComponentFactory {
    override fun create(c: z1_2): Any {
        // Kind 0 and any value outside 1..3 resolve the hm.a_2-qualified executor; 1, 2 and 3 map
        // to hm.c_2, hm.b_2 and hm.d_2.
        if (kind != 0) {
            return if (kind == 1) {
                val executor = c.g(Qualified(hm.c_2::class.java, Executor::class.java))
                g0_2.n(executor as Executor)
            } else if (kind == 2) {
                val executor = c.g(Qualified(hm.b_2::class.java, Executor::class.java))
                g0_2.n(executor as Executor)
            } else {
                val executor = c.g(Qualified(hm.d_2::class.java, Executor::class.java))
                g0_2.n(executor as Executor)
            }
        }
        val executor = c.g(Qualified(hm.a_2::class.java, Executor::class.java))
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
