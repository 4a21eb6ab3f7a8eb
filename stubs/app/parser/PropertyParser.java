package app.parser;

import io.ktor.client.plugins.logging.LoggingUtilsKt;
import io.ktor.http.ContentType;
import io.ktor.utils.io.ByteReadChannel;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Stands for Ktor client-logging's (2.3.12) LoggingUtilsKt.logResponseBody under the name its
 * resumable frame (app.continuations.ReadTextContinuation) calls back: the response body's lines
 * of a call's log ("BODY Content-Type", "BODY START", the body's text in its charset, "BODY END")
 * added to [log].
 */
public final class PropertyParser {
    private PropertyParser() {
    }

    public static Object readText(StringBuilder log, ContentType contentType, ByteReadChannel content,
            Continuation<? super Unit> continuation) {
        return LoggingUtilsKt.logResponseBody(log, contentType, content, continuation);
    }
}
