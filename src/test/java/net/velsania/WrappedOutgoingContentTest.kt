package net.velsania

import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.TextContent
import io.ktor.util.toByteArray
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class WrappedOutgoingContentTest {
    @Test
    fun theBodyIsReadBackWithItsProgressAndTheDelegatesDescription() {
        val progress = mutableListOf<Pair<Long, Long>>()
        val listener: suspend (Long, Long) -> Unit = { sent, total -> progress += sent to total }
        val body = TextContent("hello", ContentType.Text.Plain, HttpStatusCode.Created)
        @Suppress("UNCHECKED_CAST")
        val content = WrappedOutgoingContent(body, Job(), listener as Function3<*, *, *, *>)

        val read = runBlocking { String(content.readFrom().toByteArray()) }

        assertEquals("hello", read)
        assertEquals(5L to 5L, progress.last())
        assertEquals(body.contentType, content.contentType)
        assertEquals(HttpStatusCode.Created, content.status)
        assertEquals(5L, content.contentLength)
    }
}
