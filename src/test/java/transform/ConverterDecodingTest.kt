package transform

import app.consent.AccessTokenHelper
import io.ktor.http.ContentType
import io.ktor.http.content.OutgoingContent
import io.ktor.serialization.ContentConverter
import io.ktor.util.reflect.TypeInfo
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.charsets.Charset
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ConverterDecodingTest {
    private class Converter(val value: Any?) : ContentConverter {
        override suspend fun serializeNullable(contentType: ContentType, charset: Charset, typeInfo: TypeInfo, value: Any?): OutgoingContent? = null
        override suspend fun deserialize(charset: Charset, typeInfo: TypeInfo, content: ByteReadChannel): Any? = value
    }

    @Test
    fun theFirstConverterWithAValueDecodesTheBody() {
        val body = ByteReadChannel("{}")
        val result = runBlocking {
            AccessTokenHelper.decode(listOf(Converter(null), Converter("decoded"), Converter("later")), body, typeInfo<String>(), Charsets.UTF_8)
        }
        assertEquals("decoded", result)
    }
}
