package a0

class y0_2 : m1.k(), l2.i1_2 {

    lateinit var N: d0.j_2

    @JvmField
    var O: d0.f_2? = null

    companion object {
        @JvmStatic
        suspend fun L0(node: y0_2) {
            // A new d0.f_2 is created only when none is pending, so repeated type-4 events emit
            // just one start.
            if (node.O == null) {
                val interaction = d0.f_2()
                node.N.b(interaction)
                node.O = interaction
            }
        }

        @JvmStatic
        suspend fun M0(node: y0_2) {
            val interaction = node.O
            if (interaction != null) {
                val end = d0.g_2(interaction)
                node.N.b(end)
                node.O = null
            }
        }
    }

    override fun E(event: f2.g_2, pass: f2.h_2, bounds: Long) {
        if (pass == f2.h_2.Main) {
            val type = event.c
            if (type == 4) {
                f50.g0_2.x(z0(), null, null, x0_2(this, null, 0), 3)
                return
            }
            if (type == 5) {
                f50.g0_2.x(z0(), null, null, x0_2(this, null, 1), 3)
            }
        }
    }

    override fun E0() {
        N0()
    }

    override fun I() {
        N0()
    }

    /**
     * Called from both E0 and I. It sends the end through N.c rather than N.b and clears O, so a
     * later M0 emits nothing.
     */
    fun N0() {
        val interaction = O
        if (interaction != null) {
            val end = d0.g_2(interaction)
            N.c(end)
            O = null
        }
    }
}
