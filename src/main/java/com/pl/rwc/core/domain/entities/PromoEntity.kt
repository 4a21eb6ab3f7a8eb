package com.pl.rwc.core.domain.entities

/** A promo of the match centre: its title and the address it opens. */
data class PromoEntity(val title: String, val url: String?)
