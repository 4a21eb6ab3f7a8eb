package com.pl.rwc.greatestxv

import com.pl.rwc.core.data.entity.greatestxv.Player

/** The flag of the player's country, shown beside the headshot. */
fun Player.getCountryFlag(): String? = flagUrl
