/*
 * Holds one team record; both ids default to -1 and every text field to null until set.
 */
package com.pl.library.cms.rugby.database.models.team

data class Team(
    var id: Long = -1,
    var altId: Long = -1,
    var name: String? = null,
    var abbreviation: String? = null,
    var code: String? = null,
    var annotations: String? = null
)
