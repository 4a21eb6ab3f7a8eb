// s5.o_2: androidx.media3.common.util.ParsableByteArray, under the name the decompiled code uses:
// G setPosition, a bytesLeft, g readInt, u readUnsignedByte, e readBytes.
package s5

import androidx.media3.common.util.ParsableByteArray

class o_2(@JvmField val data: ParsableByteArray) {
    fun G(position: Int) = data.setPosition(position)
    fun a(): Int = data.bytesLeft()
    fun g(): Int = data.readInt()
    fun u(): Int = data.readUnsignedByte()
    fun e(buffer: ByteArray, offset: Int, length: Int) = data.readBytes(buffer, offset, length)
}
