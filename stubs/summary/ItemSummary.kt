// summary.ItemSummary: the second kind of Ktor content converter that transform.ContentDecoder's merged
// map step decodes with (the first is io.ktor.serialization.ContentConverter): it reads a value of the
// given type from the body channel in the given charset.
package summary

import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset

interface ItemSummary {
    suspend fun summarize(charset: Charset, typeInfo: TypeInfo, channel: ByteReadChannel): Any?
}
