/*
 * Converts a collection of integers to a JSON string with Gson and back, so stored scores
 * round-trip through one format.
 */
package com.pl.library.cms.rugby.database.models.match.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object ScoreConverter {

    @JvmStatic
    fun fromModel(value: Collection<Int>): String = Gson().toJson(value)

    @JvmStatic
    fun fromString(value: String): Collection<Int> = Gson().fromJson(value, object : TypeToken<Collection<Int>>() {}.type)

}
