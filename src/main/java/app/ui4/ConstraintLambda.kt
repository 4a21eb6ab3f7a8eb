/*
 * Pins one child in a constrainAs block relative to the parent and a single reference. Every H
 * call here passes 0f and 6 as its last two arguments, so the branches differ only in which
 * anchors they pass, any bias, any width or height set, and any strings handed to o0_2.p. Several
 * branches repeat others exactly, so editing one of them leaves its twins as they were.
 */
package app.ui4

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.google.android.gms.internal.measurement.o0_2

// Each type selects one set of constraints for a constrainAs block.
class ConstraintLambda(
    val reference: ConstrainedLayoutReference,
    val type: Int
) : (ConstrainScope) -> Unit {
    /**
     * Types above 28 and negative types fall into the else branch, which makes the same calls as
     * types 20 to 24: top and bottom with the parent, and start with reference.end.
     */
    override fun invoke(scope: ConstrainScope) {
        when (type) {
            // Types 0 and 3 make identical calls, spanning from the parent's top to the
            // reference's top and then setting the width to matchParent.
            0 -> {
                val parent = scope.parent
                s9.c_2.H(scope.top, parent.top, 0f, 6)
                s9.e_2.H(scope.start, parent.start, 0f, 6)
                s9.e_2.H(scope.end, parent.end, 0f, 6)
                s9.c_2.H(scope.bottom, reference.top, 0f, 6)
                scope.width = Dimension.matchParent
            }
            // Types 1 and 4 are identical: the horizontal anchors come from the reference's start
            // and end, and linkTo with bias 0.5f centres the child vertically between the
            // reference's top and bottom.
            1 -> {
                s9.e_2.H(scope.start, reference.start, 0f, 6)
                s9.e_2.H(scope.end, reference.end, 0f, 6)
                scope.linkTo(reference.top, reference.bottom, bias = 0.5f)
            }
            2 -> {
                s9.c_2.H(scope.top, reference.bottom, 0f, 6)
                val parent = scope.parent
                s9.e_2.H(scope.start, parent.start, 0f, 6)
                s9.e_2.H(scope.end, parent.end, 0f, 6)
                s9.c_2.H(scope.bottom, parent.bottom, 0f, 6)
                // Passes "spread" and then "wrap", while type 9 passes "parent" and "spread" and
                // type 12 passes "wrap" and "spread".
                o0_2.p(null, "spread", scope, null, "wrap")
            }
            3 -> {
                val parent = scope.parent
                s9.c_2.H(scope.top, parent.top, 0f, 6)
                s9.e_2.H(scope.start, parent.start, 0f, 6)
                s9.e_2.H(scope.end, parent.end, 0f, 6)
                s9.c_2.H(scope.bottom, reference.top, 0f, 6)
                scope.width = Dimension.matchParent
            }
            4 -> {
                s9.e_2.H(scope.start, reference.start, 0f, 6)
                s9.e_2.H(scope.end, reference.end, 0f, 6)
                scope.linkTo(reference.top, reference.bottom, bias = 0.5f)
            }
            // Uses the same horizontal anchors as type 1, but the vertical bias of 0.25f sets the
            // child a quarter of the way through the parent's free height instead of the middle.
            5 -> {
                s9.e_2.H(scope.start, reference.start, 0f, 6)
                s9.e_2.H(scope.end, reference.end, 0f, 6)
                val parent = scope.parent
                scope.linkTo(parent.top, parent.bottom, bias = 0.25f)
            }
            // Types 6, 7, 8 and 27 each set just one vertical and one horizontal anchor, and type
            // 27 repeats type 7 exactly.
            6 -> {
                s9.c_2.H(scope.top, scope.parent.top, 0f, 6)
                s9.e_2.H(scope.start, reference.end, 0f, 6)
            }
            7 -> {
                s9.c_2.H(scope.top, reference.bottom, 0f, 6)
                s9.e_2.H(scope.start, scope.parent.start, 0f, 6)
            }
            8 -> {
                s9.c_2.H(scope.top, reference.bottom, 0f, 6)
                s9.e_2.H(scope.start, reference.end, 0f, 6)
            }
            // Passes each of the reference's four edges for the matching edge of the child.
            9 -> {
                s9.c_2.H(scope.top, reference.top, 0f, 6)
                s9.e_2.H(scope.start, reference.start, 0f, 6)
                s9.e_2.H(scope.end, reference.end, 0f, 6)
                s9.c_2.H(scope.bottom, reference.bottom, 0f, 6)
                o0_2.p(null, "parent", scope, null, "spread")
            }
            // Types 10 and 18 make the same four calls in a different order, and types 11 and 19
            // do the same.
            10 -> {
                val parent = scope.parent
                s9.c_2.H(scope.top, parent.top, 0f, 6)
                s9.e_2.H(scope.start, parent.start, 0f, 6)
                s9.c_2.H(scope.bottom, reference.top, 0f, 6)
                s9.e_2.H(scope.end, parent.end, 0f, 6)
            }
            11 -> {
                s9.c_2.H(scope.top, reference.bottom, 0f, 6)
                val parent = scope.parent
                s9.e_2.H(scope.start, parent.start, 0f, 6)
                s9.c_2.H(scope.bottom, parent.bottom, 0f, 6)
                s9.e_2.H(scope.end, parent.end, 0f, 6)
            }
            12 -> {
                // centerTo centres the child on the reference on both axes, and the child's end is
                // then passed with the parent's end after it.
                scope.centerTo(reference)
                s9.e_2.H(scope.end, scope.parent.end, 0f, 6)
                o0_2.p(null, "wrap", scope, null, "spread")
            }
            13 -> {
                val start = reference.start
                val top = reference.top
                val end = reference.end
                val bottom = reference.bottom
                val margin = 0f
                // Type 13 sets both anchors and the bias for each axis directly, with zero
                // margins, so the child is centred inside the reference.
                // Each bias is written right after the anchors of its own axis, and 0.5f means
                // centred.
                scope.linkTo(start, top, end, bottom, margin.dp, margin.dp, margin.dp, margin.dp,
                    margin.dp, margin.dp, margin.dp, margin.dp, 0.5f, 0.5f)
                // With zero margins on the reference's own edges, filling to constraints on both
                // axes gives the child exactly the reference's size.
                scope.height = Dimension.fillToConstraints
                scope.width = Dimension.fillToConstraints
            }
            // Types 14 to 17 are identical: the top goes under the reference, start and end go
            // with the parent, and no bottom anchor is set.
            14 -> {
                s9.c_2.H(scope.top, reference.bottom, 0f, 6)
                val parent = scope.parent
                s9.e_2.H(scope.start, parent.start, 0f, 6)
                s9.e_2.H(scope.end, parent.end, 0f, 6)
            }
            15 -> {
                s9.c_2.H(scope.top, reference.bottom, 0f, 6)
                val parent = scope.parent
                s9.e_2.H(scope.start, parent.start, 0f, 6)
                s9.e_2.H(scope.end, parent.end, 0f, 6)
            }
            16 -> {
                s9.c_2.H(scope.top, reference.bottom, 0f, 6)
                val parent = scope.parent
                s9.e_2.H(scope.start, parent.start, 0f, 6)
                s9.e_2.H(scope.end, parent.end, 0f, 6)
            }
            17 -> {
                s9.c_2.H(scope.top, reference.bottom, 0f, 6)
                val parent = scope.parent
                s9.e_2.H(scope.start, parent.start, 0f, 6)
                s9.e_2.H(scope.end, parent.end, 0f, 6)
            }
            18 -> {
                val parent = scope.parent
                s9.c_2.H(scope.top, parent.top, 0f, 6)
                s9.c_2.H(scope.bottom, reference.top, 0f, 6)
                s9.e_2.H(scope.start, parent.start, 0f, 6)
                s9.e_2.H(scope.end, parent.end, 0f, 6)
            }
            19 -> {
                s9.c_2.H(scope.top, reference.bottom, 0f, 6)
                val parent = scope.parent
                s9.c_2.H(scope.bottom, parent.bottom, 0f, 6)
                s9.e_2.H(scope.start, parent.start, 0f, 6)
                s9.e_2.H(scope.end, parent.end, 0f, 6)
            }
            20 -> {
                val parent = scope.parent
                s9.c_2.H(scope.top, parent.top, 0f, 6)
                s9.e_2.H(scope.start, reference.end, 0f, 6)
                s9.c_2.H(scope.bottom, parent.bottom, 0f, 6)
            }
            21 -> {
                val parent = scope.parent
                s9.c_2.H(scope.top, parent.top, 0f, 6)
                s9.e_2.H(scope.start, reference.end, 0f, 6)
                s9.c_2.H(scope.bottom, parent.bottom, 0f, 6)
            }
            22 -> {
                val parent = scope.parent
                s9.c_2.H(scope.top, parent.top, 0f, 6)
                s9.e_2.H(scope.start, reference.end, 0f, 6)
                s9.c_2.H(scope.bottom, parent.bottom, 0f, 6)
            }
            23 -> {
                val parent = scope.parent
                s9.c_2.H(scope.top, parent.top, 0f, 6)
                s9.e_2.H(scope.start, reference.end, 0f, 6)
                s9.c_2.H(scope.bottom, parent.bottom, 0f, 6)
            }
            24 -> {
                val parent = scope.parent
                s9.c_2.H(scope.top, parent.top, 0f, 6)
                s9.e_2.H(scope.start, reference.end, 0f, 6)
                s9.c_2.H(scope.bottom, parent.bottom, 0f, 6)
            }
            // Unlike types 20 to 24, type 25 also passes the parent's end for the child's end.
            25 -> {
                val parent = scope.parent
                s9.c_2.H(scope.top, parent.top, 0f, 6)
                s9.e_2.H(scope.start, reference.end, 0f, 6)
                s9.e_2.H(scope.end, parent.end, 0f, 6)
                s9.c_2.H(scope.bottom, parent.bottom, 0f, 6)
            }
            26 -> {
                // Sets only the bottom-end corner, with the bottom taken from the parent's bottom
                // and the end from the reference's end.
                s9.c_2.H(scope.bottom, scope.parent.bottom, 0f, 6)
                s9.e_2.H(scope.end, reference.end, 0f, 6)
            }
            27 -> {
                s9.c_2.H(scope.top, reference.bottom, 0f, 6)
                s9.e_2.H(scope.start, scope.parent.start, 0f, 6)
            }
            // Matches the else branch except that start takes reference.start instead of
            // reference.end, so the child lines up with the reference's start rather than
            // following it.
            28 -> {
                val parent = scope.parent
                s9.c_2.H(scope.top, parent.top, 0f, 6)
                s9.e_2.H(scope.start, reference.start, 0f, 6)
                s9.c_2.H(scope.bottom, parent.bottom, 0f, 6)
            }
            else -> {
                val parent = scope.parent
                s9.c_2.H(scope.top, parent.top, 0f, 6)
                s9.e_2.H(scope.start, reference.end, 0f, 6)
                s9.c_2.H(scope.bottom, parent.bottom, 0f, 6)
            }
        }
    }
}
