package app.match

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Each caseIndex applies a fixed set of links between b's anchors and the matching anchors of its parent.
 * Every case links b.top and b.bottom. The cases differ in whether b.start and b.end are also linked, and in
 * call order.
 */
class ConstraintBlock(val caseIndex: Int) : Function1<ConstrainScope, Unit> {
    override fun invoke(b: ConstrainScope) {
        when (caseIndex) {
            0 -> {
                s9.c_2.H(b.top, b.parent.top, 0f, 6)
                s9.e_2.H(b.start, b.parent.start, 0f, 6)
                s9.c_2.H(b.bottom, b.parent.bottom, 0f, 6)
                s9.e_2.H(b.end, b.parent.end, 0f, 6)
            }
            1 -> {
                s9.c_2.H(b.top, b.parent.top, 0f, 6)
                s9.e_2.H(b.start, b.parent.start, 0f, 6)
                s9.c_2.H(b.bottom, b.parent.bottom, 0f, 6)
                s9.e_2.H(b.end, b.parent.end, 0f, 6)
            }
            2 -> {
                s9.c_2.H(b.top, b.parent.top, 0f, 6)
                s9.e_2.H(b.start, b.parent.start, 0f, 6)
                // Cases 2 and 3 link the same pairs as case 0, with the last two calls swapped.
                s9.e_2.H(b.end, b.parent.end, 0f, 6)
                s9.c_2.H(b.bottom, b.parent.bottom, 0f, 6)
            }
            3 -> {
                s9.c_2.H(b.top, b.parent.top, 0f, 6)
                s9.e_2.H(b.start, b.parent.start, 0f, 6)
                s9.e_2.H(b.end, b.parent.end, 0f, 6)
                s9.c_2.H(b.bottom, b.parent.bottom, 0f, 6)
            }
            4 -> {
                // Cases 4 and 11 link only b.top and b.bottom, leaving b.start and b.end unset.
                s9.c_2.H(b.top, b.parent.top, 0f, 6)
                s9.c_2.H(b.bottom, b.parent.bottom, 0f, 6)
            }
            5 -> {
                s9.c_2.H(b.top, b.parent.top, 0f, 6)
                s9.e_2.H(b.start, b.parent.start, 0f, 6)
                s9.c_2.H(b.bottom, b.parent.bottom, 0f, 6)
                s9.e_2.H(b.end, b.parent.end, 0f, 6)
            }
            6 -> {
                // Cases 6 and 9 add only b.end. Cases 7 and 10 add only b.start, after b.bottom.
                s9.c_2.H(b.top, b.parent.top, 0f, 6)
                s9.c_2.H(b.bottom, b.parent.bottom, 0f, 6)
                s9.e_2.H(b.end, b.parent.end, 0f, 6)
            }
            7 -> {
                s9.c_2.H(b.top, b.parent.top, 0f, 6)
                s9.c_2.H(b.bottom, b.parent.bottom, 0f, 6)
                s9.e_2.H(b.start, b.parent.start, 0f, 6)
            }
            8 -> {
                s9.c_2.H(b.top, b.parent.top, 0f, 6)
                s9.e_2.H(b.start, b.parent.start, 0f, 6)
                s9.c_2.H(b.bottom, b.parent.bottom, 0f, 6)
                s9.e_2.H(b.end, b.parent.end, 0f, 6)
            }
            9 -> {
                s9.c_2.H(b.top, b.parent.top, 0f, 6)
                s9.c_2.H(b.bottom, b.parent.bottom, 0f, 6)
                s9.e_2.H(b.end, b.parent.end, 0f, 6)
            }
            10 -> {
                s9.c_2.H(b.top, b.parent.top, 0f, 6)
                s9.c_2.H(b.bottom, b.parent.bottom, 0f, 6)
                s9.e_2.H(b.start, b.parent.start, 0f, 6)
            }
            11 -> {
                s9.c_2.H(b.top, b.parent.top, 0f, 6)
                s9.c_2.H(b.bottom, b.parent.bottom, 0f, 6)
            }
            12 -> {
                s9.c_2.H(b.top, b.parent.top, 0f, 6)
                // Case 12 links b.top, b.start and b.bottom but leaves b.end unset.
                s9.e_2.H(b.start, b.parent.start, 0f, 6)
                s9.c_2.H(b.bottom, b.parent.bottom, 0f, 6)
            }
            else -> {
                // Any index above 12 gets this set, which has the same pairs and order as case 12.
                s9.c_2.H(b.top, b.parent.top, 0f, 6)
                s9.e_2.H(b.start, b.parent.start, 0f, 6)
                s9.c_2.H(b.bottom, b.parent.bottom, 0f, 6)
            }
        }
    }

    /**
     * Every preset shares one invoke, so changing a case's links changes every preset built with
     * that index.
     */
    companion object {
        // Shared constraint presets linking a reference to its parent's edges;
        // presets with the same links are still separate instances.
        @JvmField val FILL_PARENT = ConstraintBlock(0)
        @JvmField val FILL_PARENT_SECOND = ConstraintBlock(1)
        @JvmField val FILL_PARENT_THIRD = ConstraintBlock(2)
        @JvmField val FILL_PARENT_FOURTH = ConstraintBlock(3)
        @JvmField val FILL_HEIGHT = ConstraintBlock(4)
        @JvmField val FILL_PARENT_FIFTH = ConstraintBlock(5)
        @JvmField val FILL_HEIGHT_AT_END = ConstraintBlock(6)
        @JvmField val FILL_HEIGHT_AT_START = ConstraintBlock(7)
        @JvmField val FILL_PARENT_SIXTH = ConstraintBlock(8)
        @JvmField val FILL_HEIGHT_AT_END_SECOND = ConstraintBlock(9)
        @JvmField val FILL_HEIGHT_AT_START_SECOND = ConstraintBlock(10)
        @JvmField val FILL_HEIGHT_SECOND = ConstraintBlock(11)
        @JvmField val FILL_HEIGHT_AT_START_THIRD = ConstraintBlock(12)
        @JvmField val FILL_HEIGHT_AT_START_FOURTH = ConstraintBlock(13)
    }
}
