/*
 * Wraps a Sink and turns each IOException from close, flush or write into a call to the error
 * callback instead of throwing. It also sets hasError, after which later writes discard their
 * bytes.
 */
package diskcache;

import callbacks.ErrorCallback;

import java.io.IOException;

import okio.Buffer;
import okio.Sink;

import storage.DelegatingSink;

public final class ErrorReportingSink extends DelegatingSink {
    public boolean hasError;
    public final ErrorCallback onError;

    public ErrorReportingSink(Sink upstreamSink, ErrorCallback onError) {
        super(upstreamSink);
        this.onError = onError;
    }

    @Override
    public void close() {
        try {
            // Lets the compiler accept the IOException handler below.
            if (false) {
                throw (IOException) null;
            }
            super.close();
        } catch (IOException e) {
            hasError = true;
            onError.invoke(e);
        }
    }

    @Override
    public void flush() {
        try {
            super.flush();
        } catch (IOException e) {
            hasError = true;
            onError.invoke(e);
        }
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        if (hasError) {
            // Skipping consumes the bytes, so the caller's buffer still drains as if the write had
            // succeeded.
            source.skip(byteCount);
            return;
        }

        try {
            super.write(source, byteCount);
        } catch (IOException e) {
            hasError = true;
            onError.invoke(e);
        }
    }
}
