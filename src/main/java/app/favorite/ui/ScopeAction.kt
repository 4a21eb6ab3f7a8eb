/*
 * A node callback that attaches the stored LayoutScope to each LayoutNode it receives, through
 * LayoutBindings.attach.
 */
package app.favorite.ui

import app.constraint.LayoutBindings
import app.constraint.LayoutScope
import app.node.LayoutNode

internal class ScopeAction(private val binding: LayoutScope) : (LayoutNode) -> Unit {

    override fun invoke(layoutNode: LayoutNode) {
        LayoutBindings.attach(layoutNode, binding)
    }

}
