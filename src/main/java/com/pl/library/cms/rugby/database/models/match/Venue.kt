/*
 * Mutable venue record whose id defaults to -1 until set.
 */
package com.pl.library.cms.rugby.database.models.match

data class Venue(
    var id: Long = -1,
    var name: String? = null,
    var city: String? = null,
    var country: String? = null
)
