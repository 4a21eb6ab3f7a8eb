package app.match

import androidx.constraintlayout.compose.ConstrainScope

/** Constraint blocks of the match centre info rows that follow no other element: each row's first icon, at the row's start. */
object ConstrainBlocks {
    private val rowStart: (ConstrainScope) -> Unit = {
        it.start.linkTo(it.parent.start)
        it.centerVerticallyTo(it.parent)
    }

    @JvmField
    val phaseIcon: (ConstrainScope) -> Unit = rowStart

    @JvmField
    val refereeIcon: (ConstrainScope) -> Unit = rowStart

    @JvmField
    val venueIcon: (ConstrainScope) -> Unit = rowStart
}
