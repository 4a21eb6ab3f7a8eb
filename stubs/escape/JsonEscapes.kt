// escape.JsonEscapes: kotlinx.serialization's JSON escape tables (internal there), under the name
// the decompiled code uses. A marker of 0 needs no escape, 1 takes the string of ESCAPE_STRINGS,
// any other is the char written after a backslash.
package escape

object JsonEscapes {
    @JvmField
    val ESCAPE_STRINGS: Array<String?> = arrayOfNulls<String>(93).also { strings ->
        for (c in 0..0x1f) strings[c] = "\\u%04x".format(c)
        strings['"'.code] = "\\\""
        strings['\\'.code] = "\\\\"
        strings['\t'.code] = "\\t"
        strings['\b'.code] = "\\b"
        strings['\n'.code] = "\\n"
        strings['\r'.code] = "\\r"
        strings[0x0c] = "\\f"
    }

    @JvmField
    val ESCAPE_MARKERS: ByteArray = ByteArray(93).also { markers ->
        for (c in 0..0x1f) markers[c] = 1
        markers['"'.code] = '"'.code.toByte()
        markers['\\'.code] = '\\'.code.toByte()
        markers['\t'.code] = 't'.code.toByte()
        markers['\b'.code] = 'b'.code.toByte()
        markers['\n'.code] = 'n'.code.toByte()
        markers['\r'.code] = 'r'.code.toByte()
        markers[0x0c] = 'f'.code.toByte()
    }
}
