/*
 * Applies one of several fixed sets of ConstraintLayout links to a composable's ConstrainScope. It
 * picks the set from an integer stored at construction, together with the reference to link
 * against. As a (ConstrainScope) -> Unit, it is passed with a reference to k3.h_2.b. The
 * composables in this package build it with kind 0 for the promo title, 6 for the team button, 7
 * for the favourite star and 8 for the team name. The instance keeps no mutable state, so invoking
 * it again issues the same calls in the same order.
 */
package app.onboarding.notification

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.google.android.gms.internal.measurement.o0_2

/**
 * A constraint block for one layout reference, chosen by [kind], which works as a case
 * selector. [anchors] is the reference it attaches to.
 */
class ConstraintBlock(
    anchors: ConstrainedLayoutReference, kind: Int) : (ConstrainScope) -> Unit {
    /**
     * Read on every invoke. Any value below 0 or above 7 reaches the else branch, which gives the
     * same links as kind 5.
     */
    @JvmField
    val kind: Int = kind

    /**
     * The reference the chosen case links createRef to. Cases 2 and 5 and the else branch use only
     * its bottom and send the other three sides to createRef.parent.
     */
    @JvmField
    val anchors: ConstrainedLayoutReference = anchors

    /**
     * Each case links sides of createRef to sides of anchors or of its parent. Values above 7 all
     * take the else branch, so 8 and any unknown value behave alike.
     */
    override fun invoke(createRef: ConstrainScope) {
        // Several branches repeat each other: 4 and 6 issue the same four links, and 1 is those
        // links plus the o0_2.p call. Likewise 5 and the else branch match, and 2 is 5 plus the
        // same o0_2.p call, so editing one copy leaves its twin as it was.
        when (kind) {
            // Kind 0 links createRef's top to the anchor's top and its start to the anchor's end,
            // so createRef sits after the anchor on the same top line. Its end and bottom are left
            // unlinked.
            0 -> {
                // Throughout, vertical sides go to s9.c_2.H and horizontal sides to s9.e_2.H, each
                // call taking the two sides, a float and an int.
                s9.c_2.H(
                    createRef.top,
                    anchors.top,
                    0.0f,
                    6
                )
                s9.e_2.H(
                    createRef.start,
                    anchors.end,
                    0.0f,
                    6
                )
            }
            1 -> {
                s9.c_2.H(
                    createRef.top,
                    anchors.top,
                    0.0f,
                    6
                )
                s9.e_2.H(
                    createRef.start,
                    anchors.start,
                    0.0f,
                    6
                )
                s9.e_2.H(
                    createRef.end,
                    anchors.end,
                    0.0f,
                    6
                )
                s9.c_2.H(
                    createRef.bottom,
                    anchors.bottom,
                    0.0f,
                    6
                )
                // Runs only after all four sides are linked. Case 2 ends with the identical call,
                // while cases 4 and 6 repeat the links without it.
                o0_2.p(null, "spread", createRef, null, "wrap")
            }
            2 -> {
                s9.c_2.H(
                    createRef.top,
                    anchors.bottom,
                    0.0f,
                    6
                )
                s9.c_2.H(
                    createRef.bottom,
                    createRef.parent.bottom,
                    0.0f,
                    6
                )
                s9.e_2.H(
                    createRef.start,
                    createRef.parent.start,
                    0.0f,
                    6
                )
                s9.e_2.H(
                    createRef.end,
                    createRef.parent.end,
                    0.0f,
                    6
                )
                o0_2.p(null, "spread", createRef, null, "wrap")
            }
            // Kind 3 is the only case passing 1.0f and 4 instead of 0.0f and 6. It never links
            // top, leaving only the bottom link to set the vertical position.
            3 -> {
                s9.e_2.H(
                    createRef.start,
                    anchors.start,
                    1.0f,
                    4
                )
                s9.e_2.H(
                    createRef.end,
                    anchors.end,
                    1.0f,
                    4
                )
                s9.c_2.H(
                    createRef.bottom,
                    anchors.bottom,
                    1.0f,
                    4
                )
                // Case 3 sets only the width to "spread", without the "wrap" height of cases 1
                // and 2.
                createRef.width = Dimension.fillToConstraints
            }
            4 -> {
                s9.c_2.H(
                    createRef.top,
                    anchors.top,
                    0.0f,
                    6
                )
                s9.e_2.H(
                    createRef.start,
                    anchors.start,
                    0.0f,
                    6
                )
                s9.e_2.H(
                    createRef.end,
                    anchors.end,
                    0.0f,
                    6
                )
                s9.c_2.H(
                    createRef.bottom,
                    anchors.bottom,
                    0.0f,
                    6
                )
            }
            5 -> {
                s9.c_2.H(
                    createRef.top,
                    anchors.bottom,
                    0.0f,
                    6
                )
                s9.e_2.H(
                    createRef.start,
                    createRef.parent.start,
                    0.0f,
                    6
                )
                s9.e_2.H(
                    createRef.end,
                    createRef.parent.end,
                    0.0f,
                    6
                )
                s9.c_2.H(
                    createRef.bottom,
                    createRef.parent.bottom,
                    0.0f,
                    6
                )
            }
            // The team button uses this kind with backgroundRef as anchor, so its four sides line
            // up with the background's four sides.
            6 -> {
                s9.c_2.H(
                    createRef.top,
                    anchors.top,
                    0.0f,
                    6
                )
                s9.e_2.H(
                    createRef.start,
                    anchors.start,
                    0.0f,
                    6
                )
                s9.e_2.H(
                    createRef.end,
                    anchors.end,
                    0.0f,
                    6
                )
                s9.c_2.H(
                    createRef.bottom,
                    anchors.bottom,
                    0.0f,
                    6
                )
            }
            // Kind 7 ties bottom to bottom and end to end, putting createRef in the anchor's
            // bottom-end corner; the star over the team logo is built with it.
            7 -> {
                s9.c_2.H(
                    createRef.bottom,
                    anchors.bottom,
                    0.0f,
                    6
                )
                s9.e_2.H(
                    createRef.end,
                    anchors.end,
                    0.0f,
                    6
                )
            }
            else -> {
                // Reached by 8 and by every unknown kind: top goes under the anchor's bottom and
                // the other three sides go to the parent, as the team name under its logo uses.
                s9.c_2.H(
                    createRef.top,
                    anchors.bottom,
                    0.0f,
                    6
                )
                s9.e_2.H(
                    createRef.start,
                    createRef.parent.start,
                    0.0f,
                    6
                )
                s9.e_2.H(
                    createRef.end,
                    createRef.parent.end,
                    0.0f,
                    6
                )
                s9.c_2.H(
                    createRef.bottom,
                    createRef.parent.bottom,
                    0.0f,
                    6
                )
            }
        }
    }
}
