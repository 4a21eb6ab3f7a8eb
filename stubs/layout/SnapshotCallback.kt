// layout.SnapshotCallback: compose-ui's OwnerSnapshotObserver commit callbacks (its onCommitAffecting...
// lambdas, internal there), under the names the tree's copy layout.NodeCoordinatorSet reads: each, for a
// layout node still in its owner's scope, asks again for what a changed snapshot read affects
// (lookahead measure, measure, semantics, layout, lookahead layout).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package layout

import androidx.compose.ui.node.LayoutNode

class SnapshotCallback private constructor(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(target: Any?) {
        val node = target as LayoutNode
        if (!node.isValidOwnerScope) return
        when (kind) {
            0 -> node.requestLookaheadRemeasure()
            1 -> node.requestRemeasure()
            2 -> node.invalidateSemantics()
            3, 4 -> node.requestRelayout()
            else -> node.requestLookaheadRelayout()
        }
    }

    companion object {
        @JvmField val LOOKAHEAD_MEASURE = SnapshotCallback(0)
        @JvmField val MEASURE = SnapshotCallback(1)
        @JvmField val SEMANTICS = SnapshotCallback(2)
        @JvmField val LAYOUT = SnapshotCallback(3)
        @JvmField val LAYOUT_MODIFIER = SnapshotCallback(4)
        @JvmField val LOOKAHEAD_LAYOUT_MODIFIER = SnapshotCallback(5)
        @JvmField val LOOKAHEAD_LAYOUT = SnapshotCallback(6)
    }
}
