package com.pl.rwc.core.domain.entities

/** A channel that shows a match. */
data class BroadcasterEntity(val name: String)
