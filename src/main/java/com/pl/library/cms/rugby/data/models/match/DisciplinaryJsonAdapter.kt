/*
 * Maps Disciplinary to and from a JSON object keyed YC and RC. One list-of-Card adapter, built
 * once in the constructor, serves both fields in both directions.
 */
package com.pl.library.cms.rugby.data.models.match

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DisciplinaryJsonAdapter: JsonAdapter<Disciplinary> {

    /**
     * Index order matters: selectName returns 0 for YC and 1 for RC, which matches the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("YC", "RC")

    private val nullableListOfCardAdapter: JsonAdapter<List<Card>?>

    override fun toString(): String =
        "GeneratedJsonAdapter(${ "Disciplinary" })"

    /**
     * Either key may be absent, null or repeated. An absent or null key leaves that list null, and
     * a repeated key keeps the last value, so {"YC":[],"YC":null} yields null yellowCards.
     */
    override fun fromJson(reader: JsonReader): Disciplinary {
        var yellowCards: List<Card>? = null
        var redCards: List<Card>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> yellowCards = nullableListOfCardAdapter.fromJson(reader)
                1 -> redCards = nullableListOfCardAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Disciplinary(yellowCards = yellowCards, redCards = redCards)
    }

    override fun toJson(writer: JsonWriter, value: Disciplinary?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, YC before RC, with null lists as JSON null.
        writer.beginObject()
        writer.name("YC")
        nullableListOfCardAdapter.toJson(writer, value.yellowCards)
        writer.name("RC")
        nullableListOfCardAdapter.toJson(writer, value.redCards)
        writer.endObject()
    }

    constructor(moshi: Moshi) : super() {
        this.nullableListOfCardAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
            Card::class.java), emptySet(), "yellowCards")
    }
}
