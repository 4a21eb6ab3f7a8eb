// json.JsonStringWriter: kotlinx.serialization's JsonToStringWriter (internal there), under the
// name the decompiled code uses: a growing char buffer, of which the first size chars are written.
package json

class JsonStringWriter {
    @JvmField
    var array: CharArray = CharArray(128)

    @JvmField
    var size: Int = 0

    /** Makes room for additional chars after oldSize. */
    fun ensureCapacity(oldSize: Int, additional: Int) {
        val newSize = oldSize + additional
        if (array.size <= newSize) {
            array = array.copyOf(maxOf(newSize, oldSize * 2))
        }
    }

    fun write(text: String) {
        ensureCapacity(size, text.length)
        text.toCharArray(array, size, 0, text.length)
        size += text.length
    }

    override fun toString(): String = String(array, 0, size)
}
