package app.ui.compose2

/**
 * Helpers that the app's classes share (R8 merged them into one class); Tlv prints its data
 * through [toHexString].
 */
object ComposeHelpers {
    /** The [length] bytes of [bytes] from [offset] as two lower-case hex digits each. */
    @JvmStatic
    fun toHexString(bytes: ByteArray, offset: Int, length: Int): String {
        val out = StringBuilder(length * 2)
        for (i in offset until offset + length) {
            out.append(Character.forDigit((bytes[i].toInt() shr 4) and 15, 16))
            out.append(Character.forDigit(bytes[i].toInt() and 15, 16))
        }
        return out.toString()
    }
}
