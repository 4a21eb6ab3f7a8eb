package app.consent

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import io.ktor.http.content.NullBody
import io.ktor.serialization.ContentConvertException
import io.ktor.serialization.ContentConverter
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import java.nio.charset.Charset
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.firstOrNull
import transform.CharsetReader
import transform.EndOfInputCheck

/** Static helpers the Java-lowered Compose code calls: a failed state check and a clip to a shape. */
object AccessTokenHelper {
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun clipTo(modifier: Modifier, shape: Shape): Modifier = modifier.clip(shape)

    /**
     * Ktor's body decoding over a list of converters (transform.ParseContinuation is its frame): the
     * first converter's non-null value, else the unread body, else NullBody for a nullable type.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun decode(converters: List<ContentConverter>, body: ByteReadChannel, typeInfo: TypeInfo, charset: Charset): Any {
        val result = CharsetReader(converters.asFlow(), charset, typeInfo, body, 0)
            .firstOrNull(EndOfInputCheck(body, null, 0) as suspend (Any?) -> Boolean)
        return when {
            result != null -> result
            !body.isClosedForRead -> body
            typeInfo.kotlinType?.isMarkedNullable == true -> NullBody
            else -> throw ContentConvertException("No suitable converter found for $typeInfo")
        }
    }
}
