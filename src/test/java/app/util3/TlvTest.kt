package app.util3

import java.nio.ByteBuffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** BER tag-length-value: encoding, parsing back, and the forms parse refuses. */
class TlvTest {
    @Test
    fun twoByteTagAndLongLengthRoundTrip() {
        val data = ByteArray(200) { it.toByte() }
        val tlv = Tlv(0x9F02, data)
        assertArrayEquals(byteArrayOf(0x9F.toByte(), 0x02, 0x81.toByte(), 0xC8.toByte()), tlv.value.copyOf(4))
        assertEquals(4, tlv.headerLength)

        val parsed = Tlv.parse(ByteBuffer.wrap(tlv.value))
        assertEquals(0x9F02, parsed.tag)
        assertEquals(200, parsed.length)
        assertArrayEquals(tlv.value, parsed.value)
    }

    @Test
    fun shortFormPrintsItsData() {
        val parsed = Tlv.parse(ByteBuffer.wrap(byteArrayOf(0x5A, 0x81.toByte(), 0x02, 0x12, 0xAB.toByte())))
        assertArrayEquals(byteArrayOf(0x5A, 0x02, 0x12, 0xAB.toByte()), parsed.value)
        assertEquals("Tlv(0x5a, 2, 12ab)", parsed.toString())
    }

    @Test(expected = IllegalArgumentException::class)
    fun indefiniteLengthIsRefused() {
        Tlv.parse(ByteBuffer.wrap(byteArrayOf(0x30, 0x80.toByte(), 0x00, 0x00)))
    }
}
