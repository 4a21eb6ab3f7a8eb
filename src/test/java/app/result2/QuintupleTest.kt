package app.result2

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class QuintupleTest {

    private val serializer = Quintuple.serializer(
        String.serializer(), Int.serializer(), Boolean.serializer(), String.serializer(), Long.serializer(),
    )

    @Test
    fun roundTripsItsFiveValuesAndNamesAMissingOne() {
        val value = Quintuple("fra", 3, true, "pool a", 7L)
        val json = Json.encodeToString(serializer, value)
        assertEquals("""{"first":"fra","second":3,"third":true,"fourth":"pool a","fifth":7}""", json)
        assertEquals(value, Json.decodeFromString(serializer, json))

        val missing = runCatching {
            Json.decodeFromString(serializer, """{"first":"fra","second":3,"fourth":"pool a","fifth":7}""")
        }.exceptionOrNull()
        assertEquals(listOf("third"), (missing as MissingFieldException).missingFields)
    }
}
