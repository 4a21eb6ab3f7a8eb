/*
 * Decompresses a whole gzip byte array into a new array in one call, logging the input and output
 * sizes through LogHelper at level 4.
 */
package security;

import app.logging.LogHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class GzipCodec {
    public static final Logger logger = LoggerFactory.getLogger(GzipCodec.class);

    public static byte[] decompress(byte[] compressed) throws IOException {
        // A null array fails here with NullPointerException before any stream opens.
        LogHelper.log(4, logger, "Decompressing {} bytes", compressed.length);
        // Read in 512-byte chunks: a 2,000-byte result takes four data reads, then one read
        // returning -1.
        byte[] buffer = new byte[512];
        // All three streams close even when the input is not valid gzip; the resulting IOException
        // propagates to the caller.
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
             ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(compressed);
             GZIPInputStream gZIPInputStream = new GZIPInputStream(byteArrayInputStream)) {
            while (true) {
                int read = gZIPInputStream.read(buffer, 0, buffer.length);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            LogHelper.log(4, logger, "Decompressed to {} bytes", byteArrayOutputStream.size());
            return byteArrayOutputStream.toByteArray();
        }
    }
}
