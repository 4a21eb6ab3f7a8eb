package com.pl.rwc.core.data.entity.greatestxv

/** A player picked for, or offered to, a Greatest XV team. */
data class Player(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val flagUrl: String?,
    val isHallOfFame: Boolean = false,
    val isCaptain: Boolean = false,
    val isSelected: Boolean = false
) {
    /** The captain stands out on the pitch. */
    fun isHighlighted() = isCaptain
}
