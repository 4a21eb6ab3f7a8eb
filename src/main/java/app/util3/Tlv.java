/*
 * Builds and parses tag-length-value records in the BER style. The constructor encodes a tag, a
 * length and data into one byte array. parse reads one record from a buffer and re-encodes it
 * through the constructor. headerLength marks where the data starts inside value, and toString
 * uses it to print only the data.
 */
package app.util3;

import app.ui.compose2.ComposeHelpers;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Locale;

public final class Tlv {
    public final int headerLength;
    public final int length;
    public final int tag;
    public final byte[] value;

    public Tlv(int tag, byte[] data) {
        this.tag = tag;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] tagBytes = BigInteger.valueOf((long) tag).toByteArray();
        // BigInteger adds a leading zero byte when the top bit is set, so that byte is skipped.
        // Tag 0x9F02 gives 00 9F 02, and only 9F 02 is written.
        int tagOffset = tagBytes[0] == 0 ? 1 : 0;
        byteArrayOutputStream.write(tagBytes, tagOffset, tagBytes.length - tagOffset);
        this.length = data == null ? 0 : data.length;
        // A length under 128 takes one byte. A longer one writes 0x80 plus the byte count, then
        // the length bytes: 200 gives 81 C8, and 300 gives 82 01 2C.
        if (this.length < 128) {
            byteArrayOutputStream.write(this.length);
        } else {
            byte[] lengthBytes = BigInteger.valueOf((long) this.length).toByteArray();
            int lengthOffset = lengthBytes[0] == 0 ? 1 : 0;
            byteArrayOutputStream.write(lengthBytes.length - lengthOffset | 128);
            byteArrayOutputStream.write(lengthBytes, lengthOffset, lengthBytes.length - lengthOffset);
        }
        this.headerLength = byteArrayOutputStream.size();
        if (data != null) {
            byteArrayOutputStream.write(data, 0, this.length);
        }
        this.value = byteArrayOutputStream.toByteArray();
    }

    public static Tlv parse(ByteBuffer byteBuffer) {
        int length;
        int tag = byteBuffer.get() & 255;
        // Low five bits all set mean more tag bytes follow, and each further byte with bit 7 set
        // asks for another. Bytes 9F 02 yield 0x9F02 and stop there, because 0x02 lacks bit 7.
        if ((tag & 31) == 31) {
            tag = (tag << 8) | (byteBuffer.get() & 255);
            while ((tag & 128) == 128) {
                tag = (tag << 8) | (byteBuffer.get() & 255);
            }
        }
        int lengthByte = byteBuffer.get() & 255;
        if (lengthByte == 128) {
            throw new IllegalArgumentException("Indefinite length not supported");
        }
        if (lengthByte > 128) {
            int lengthByteCount = lengthByte - 128;
            length = 0;
            for (int index = 0; index < lengthByteCount; index++) {
                length = (length << 8) | (byteBuffer.get() & 255);
            }
        } else {
            length = lengthByte;
        }
        byte[] data = new byte[length];
        // Reads exactly length bytes and moves the buffer forward, so repeated calls walk through
        // consecutive records. A buffer that is too short makes ByteBuffer throw
        // BufferUnderflowException.
        byteBuffer.get(data);
        return new Tlv(tag, data);
    }

    @Override
    public final String toString() {
        Locale locale = Locale.ROOT;
        Object[] args = new Object[3];
        args[0] = Integer.valueOf(this.tag);
        args[1] = Integer.valueOf(this.length);
        int offset = this.headerLength;
        // Copies only the data after the header. Tag 0x9F02 with two data bytes prints as
        // Tlv(0x9f02, 2, ...), with the data text from ComposeHelpers.toHexString.
        byte[] data = Arrays.copyOfRange(this.value, offset, this.length + offset);
        args[2] = ComposeHelpers.toHexString(data, 0, data.length);
        return String.format(locale, "Tlv(0x%x, %d, %s)", args);
    }
}
