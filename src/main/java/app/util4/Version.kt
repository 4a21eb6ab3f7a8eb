/*
 * Holds a three-part version and compares versions through one packed integer.
 */
package app.util4

class Version(val major: Int, val minor: Int, val patch: Int): Comparable<Version> {
    init {
        require(major in 0..255 &&
                minor in 0..255 &&
                patch in 0..255
        ) { "Version components are out of range: $major.$minor.$patch" }
    }
    /**
     * Each part takes eight bits, so 2.0.21 packs to 131093, and the 0..255 check keeps the parts
     * from overlapping.
     */
    internal val packed = (major shl 16) + (minor shl 8) + patch
    companion object {
        val CURRENT=Version(2,0,21)
    }
    override fun compareTo(other: Version) = packed - other.packed
    override fun equals(other: Any?) = (other as? Version)?.packed == packed
    override fun hashCode() = packed
    override fun toString() = "$major.$minor.$patch"
}
