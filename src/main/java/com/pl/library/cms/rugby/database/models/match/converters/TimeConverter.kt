/*
 * Converts a Time value to a JSON string with Gson and parses it back; fromString reads what
 * fromModel writes.
 */
package com.pl.library.cms.rugby.database.models.match.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pl.library.cms.rugby.database.models.match.Time

object TimeConverter {

    @JvmStatic
    fun fromModel(value: Time): String = Gson().toJson(value)

    @JvmStatic
    fun fromString(value: String): Time = Gson().fromJson(value, object : TypeToken<Time>() {}.type)

}
