/*
 * Maps one argument to a result picked by kind: kind 0 reads the current Context from a
 * composition local and returns the leanback or the standard behavior object. Kinds 1 and 2 act as
 * TreeNode predicates, and any other kind only converts a number and returns Unit. The companion
 * holds one shared instance for each kind from 0 to 3, so callers reuse those instead of
 * allocating.
 */
package app.ui2

import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import kotlin.jvm.internal.Lambda
import nodes.TreeNode
import app.dispatch.ComposeNodeSlots
import app.dispatch.ComposerUtils

class SelectorFunction(
    arity: Int,
    @JvmField val kind: Int
) : Lambda<Any?>(arity), (Any?) -> Any? {
    companion object {
        @JvmField
        val PLATFORM_BEHAVIOR = SelectorFunction(1, 0)
        @JvmField
        val ALWAYS_TRUE = SelectorFunction(1, 1)
        @JvmField
        val NOT_STATE_TWO = SelectorFunction(1, 2)
        @JvmField
        val IGNORE_FLOAT = SelectorFunction(1, 3)
    }

    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val selection = obj as ComposeNodeSlots
                val current = AndroidCompositionLocals_androidKt.b
                val context = ComposerUtils.readLocal(selection, current) as Context
                val packageManager = context.packageManager
                // The leanback system feature is the one TV devices declare, so a TV gets
                // LeanbackBehavior and every other device gets StandardBehavior.
                val system = packageManager.hasSystemFeature("android.software.leanback")
                val result = if (!system) {
                    StandardBehavior.INSTANCE
                } else {
                    LeanbackBehavior.INSTANCE
                }
                return result
            }
            1 -> {
                // The cast still runs, so a non-TreeNode argument throws ClassCastException even
                // though the answer is always true.
                obj as TreeNode
                return true
            }
            2 -> {
                val node = obj as TreeNode
                // Only nodes whose state is exactly 2 are rejected; any other state, including
                // negative values, passes.
                return node.state != 2
            }
            else -> {
                (obj as Number).toFloat()
                return Unit
            }
        }
    }
}
