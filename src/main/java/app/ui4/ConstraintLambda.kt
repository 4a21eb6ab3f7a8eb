package app.ui4

import com.google.android.gms.internal.measurement.o0_2

// Each type selects one set of constraints for a constrainAs block.
class ConstraintLambda(
    val reference: k3.c_2,
    val type: Int
) : (k3.b_2) -> Unit {
    /**
     * The same reference-relative constraint sets recur under several types, so types that share
     * one body stay separate cases and can be changed independently.
     */
    override fun invoke(scope: k3.b_2) {
        // Any type outside 0..28 falls through to the else branch, which matches types 20 to 24.
        when (type) {
            0 -> {
                val parent = scope.c
                s9.c_2.H(scope.e, parent.d, 0f, 6)
                s9.e_2.H(scope.d, parent.c, 0f, 6)
                s9.e_2.H(scope.f, parent.e, 0f, 6)
                s9.c_2.H(scope.g, reference.d, 0f, 6)
                a0.j_2.w(null, "parent", scope)
            }
            1 -> {
                s9.e_2.H(scope.d, reference.c, 0f, 6)
                s9.e_2.H(scope.f, reference.e, 0f, 6)
                // The 0.5f bias keeps this child centred between the reference's two vertical
                // anchors.
                k3.b_2.b(scope, reference.d, reference.f, 0f, 0f, 0.5f, 60)
            }
            2 -> {
                s9.c_2.H(scope.e, reference.f, 0f, 6)
                val parent = scope.c
                s9.e_2.H(scope.d, parent.c, 0f, 6)
                s9.e_2.H(scope.f, parent.e, 0f, 6)
                s9.c_2.H(scope.g, parent.f, 0f, 6)
                o0_2.p(null, "spread", scope, null, "wrap")
            }
            3 -> {
                val parent = scope.c
                s9.c_2.H(scope.e, parent.d, 0f, 6)
                s9.e_2.H(scope.d, parent.c, 0f, 6)
                s9.e_2.H(scope.f, parent.e, 0f, 6)
                s9.c_2.H(scope.g, reference.d, 0f, 6)
                a0.j_2.w(null, "parent", scope)
            }
            4 -> {
                s9.e_2.H(scope.d, reference.c, 0f, 6)
                s9.e_2.H(scope.f, reference.e, 0f, 6)
                k3.b_2.b(scope, reference.d, reference.f, 0f, 0f, 0.5f, 60)
            }
            5 -> {
                s9.e_2.H(scope.d, reference.c, 0f, 6)
                s9.e_2.H(scope.f, reference.e, 0f, 6)
                val parent = scope.c
                // A 0.25f bias places this child a quarter of the way down the parent, while its
                // horizontal anchors still come from the reference.
                k3.b_2.b(scope, parent.d, parent.f, 0f, 0f, 0.25f, 60)
            }
            6 -> {
                // Types 6 and 7 each link only one horizontal and one vertical anchor, so the
                // child's other edges stay free.
                s9.c_2.H(scope.e, scope.c.d, 0f, 6)
                s9.e_2.H(scope.d, reference.e, 0f, 6)
            }
            7 -> {
                s9.c_2.H(scope.e, reference.f, 0f, 6)
                s9.e_2.H(scope.d, scope.c.c, 0f, 6)
            }
            8 -> {
                s9.c_2.H(scope.e, reference.f, 0f, 6)
                s9.e_2.H(scope.d, reference.e, 0f, 6)
            }
            9 -> {
                s9.c_2.H(scope.e, reference.d, 0f, 6)
                s9.e_2.H(scope.d, reference.c, 0f, 6)
                s9.e_2.H(scope.f, reference.e, 0f, 6)
                s9.c_2.H(scope.g, reference.f, 0f, 6)
                o0_2.p(null, "parent", scope, null, "spread")
            }
            10 -> {
                val parent = scope.c
                s9.c_2.H(scope.e, parent.d, 0f, 6)
                s9.e_2.H(scope.d, parent.c, 0f, 6)
                s9.c_2.H(scope.g, reference.d, 0f, 6)
                s9.e_2.H(scope.f, parent.e, 0f, 6)
            }
            11 -> {
                s9.c_2.H(scope.e, reference.f, 0f, 6)
                val parent = scope.c
                s9.e_2.H(scope.d, parent.c, 0f, 6)
                s9.c_2.H(scope.g, parent.f, 0f, 6)
                s9.e_2.H(scope.f, parent.e, 0f, 6)
            }
            12 -> {
                // The extra call runs before the end link so that its result can be overridden by
                // the later constraint against the parent.
                k3.b_2.a(scope, reference)
                s9.e_2.H(scope.f, scope.c.e, 0f, 6)
                o0_2.p(null, "wrap", scope, null, "spread")
            }
            13 -> {
                val start = reference.c
                val top = reference.d
                val end = reference.e
                val bottom = reference.f
                val margin = 0f
                // Type 13 sets both anchors and the bias for each axis directly, with zero
                // margins, so the child is centred inside the reference.
                scope.d.G(start, margin, margin)
                scope.f.G(end, margin, margin)
                val containerObject = scope.b
                // Each bias is written right after the anchors of its own axis, and 0.5f means
                // centred.
                containerObject.A("hRtlBias", 0.5f)
                scope.e.G(top, margin, margin)
                scope.g.G(bottom, margin, margin)
                containerObject.A("vBias", 0.5f)
                // Both dimensions become "spread", so the child stretches to fill the reference
                // bounds instead of wrapping its content.
                scope.f(k3.k(null, "spread"))
                scope.d(k3.k(null, "spread"))
            }
            14 -> {
                s9.c_2.H(scope.e, reference.f, 0f, 6)
                val parent = scope.c
                s9.e_2.H(scope.d, parent.c, 0f, 6)
                s9.e_2.H(scope.f, parent.e, 0f, 6)
            }
            15 -> {
                s9.c_2.H(scope.e, reference.f, 0f, 6)
                val parent = scope.c
                s9.e_2.H(scope.d, parent.c, 0f, 6)
                s9.e_2.H(scope.f, parent.e, 0f, 6)
            }
            16 -> {
                s9.c_2.H(scope.e, reference.f, 0f, 6)
                val parent = scope.c
                s9.e_2.H(scope.d, parent.c, 0f, 6)
                s9.e_2.H(scope.f, parent.e, 0f, 6)
            }
            17 -> {
                s9.c_2.H(scope.e, reference.f, 0f, 6)
                val parent = scope.c
                s9.e_2.H(scope.d, parent.c, 0f, 6)
                s9.e_2.H(scope.f, parent.e, 0f, 6)
            }
            18 -> {
                val parent = scope.c
                s9.c_2.H(scope.e, parent.d, 0f, 6)
                s9.c_2.H(scope.g, reference.d, 0f, 6)
                s9.e_2.H(scope.d, parent.c, 0f, 6)
                s9.e_2.H(scope.f, parent.e, 0f, 6)
            }
            19 -> {
                s9.c_2.H(scope.e, reference.f, 0f, 6)
                val parent = scope.c
                s9.c_2.H(scope.g, parent.f, 0f, 6)
                s9.e_2.H(scope.d, parent.c, 0f, 6)
                s9.e_2.H(scope.f, parent.e, 0f, 6)
            }
            20 -> {
                val parent = scope.c
                s9.c_2.H(scope.e, parent.d, 0f, 6)
                s9.e_2.H(scope.d, reference.e, 0f, 6)
                s9.c_2.H(scope.g, parent.f, 0f, 6)
            }
            21 -> {
                val parent = scope.c
                s9.c_2.H(scope.e, parent.d, 0f, 6)
                s9.e_2.H(scope.d, reference.e, 0f, 6)
                s9.c_2.H(scope.g, parent.f, 0f, 6)
            }
            22 -> {
                val parent = scope.c
                s9.c_2.H(scope.e, parent.d, 0f, 6)
                s9.e_2.H(scope.d, reference.e, 0f, 6)
                s9.c_2.H(scope.g, parent.f, 0f, 6)
            }
            23 -> {
                val parent = scope.c
                s9.c_2.H(scope.e, parent.d, 0f, 6)
                s9.e_2.H(scope.d, reference.e, 0f, 6)
                s9.c_2.H(scope.g, parent.f, 0f, 6)
            }
            24 -> {
                val parent = scope.c
                s9.c_2.H(scope.e, parent.d, 0f, 6)
                s9.e_2.H(scope.d, reference.e, 0f, 6)
                s9.c_2.H(scope.g, parent.f, 0f, 6)
            }
            25 -> {
                val parent = scope.c
                s9.c_2.H(scope.e, parent.d, 0f, 6)
                s9.e_2.H(scope.d, reference.e, 0f, 6)
                s9.e_2.H(scope.f, parent.e, 0f, 6)
                s9.c_2.H(scope.g, parent.f, 0f, 6)
            }
            26 -> {
                s9.c_2.H(scope.g, scope.c.f, 0f, 6)
                s9.e_2.H(scope.f, reference.e, 0f, 6)
            }
            27 -> {
                s9.c_2.H(scope.e, reference.f, 0f, 6)
                s9.e_2.H(scope.d, scope.c.c, 0f, 6)
            }
            28 -> {
                val parent = scope.c
                s9.c_2.H(scope.e, parent.d, 0f, 6)
                s9.e_2.H(scope.d, reference.c, 0f, 6)
                s9.c_2.H(scope.g, parent.f, 0f, 6)
            }
            else -> {
                val parent = scope.c
                s9.c_2.H(scope.e, parent.d, 0f, 6)
                s9.e_2.H(scope.d, reference.e, 0f, 6)
                s9.c_2.H(scope.g, parent.f, 0f, 6)
            }
        }
    }
}
