/*
 * Holds a progress label, its order and a won flag, all nullable with defaults.
 */
package com.pl.library.cms.rugby.database.models.history

data class Progress (
    var label: String? = "",
    var order: Int? = -1,
    var won: Boolean? = false
)
