// androidx.constraintlayout.widget.ConstraintSet's private get(id), under the name the decompiled
// code calls (r): makes sure the set holds an entry for the view, creating an empty one if not.
package androidx.constraintlayout.widget

fun ConstraintSet.r(viewId: Int) {
    // getVisibility reads through that same get(id), which creates the missing entry.
    getVisibility(viewId)
}
