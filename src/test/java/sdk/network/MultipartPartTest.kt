package sdk.network

import com.apollographql.apollo3.exception.ApolloNetworkException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okio.Buffer
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.IOException

class MultipartPartTest {
    @Test
    fun aPartReadsUpToTheBoundaryAndNotAfterClose() {
        val reader = QrCodeFragment(Buffer().writeUtf8("{\"done\":false}\r\n--graphql\r\n"), "graphql")
        val part = SnapshotSource(reader).also { reader.activeHandle = it }
        val body = part.buffer()
        assertEquals("{\"done\":false}", body.readUtf8())
        body.close()
        assertNull(reader.activeHandle)
        assertThrows(IllegalStateException::class.java) { part.read(Buffer(), 1) }
    }

    @Test
    fun aFailureWhileParsingBecomesANetworkError() {
        val parts = flow<String> { throw IOException("reset") }.catch(wrapNetworkException())
        val e = assertThrows(ApolloNetworkException::class.java) { runBlocking { parts.toList() } }
        assertEquals("Failed to parse GraphQL http network response", e.message)
    }
}
