package com.pl.rwc.core.domain.entities

import com.pl.rwc.core.data.model.MoreMenuEntity

/** A titled block of more-menu entries. */
data class MoreMenuGroup(
    val titleRes: Int,
    val items: List<MoreMenuEntity>,
)
