// com.pl.rwc.core.data.model.PlayerStats: the player's stats model, under the package the player profile imports.
package com.pl.rwc.core.data.model

typealias PlayerStats = com.pl.rwc.core.data.models.PlayerStats
