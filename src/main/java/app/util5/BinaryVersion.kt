/*
 * Models a version as an integer array in which the first three entries are major, minor and
 * patch, each -1 when absent, and every later entry is kept in components. Comparison and equality
 * read these derived values, while toString walks the raw numbers.
 */
package app.util5

abstract class BinaryVersion(vararg val numbers: Int) {
    public final val major = numbers.getOrNull(0) ?: -1
    public final val minor = numbers.getOrNull(1) ?: -1
    public final val patch = numbers.getOrNull(2) ?: -1
    /**
     * Arrays longer than 1024 are rejected; 1.2.3.4.5 gives components [4, 5].
     */
    public final val components: List<Int> = when {
        numbers.size > 3 -> {
            if (numbers.size > 1024) {
                throw IllegalArgumentException("BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}.")
            }
            numbers.asList().subList(3, numbers.size).toList()
        }
        else -> emptyList()
    }

    /**
     * Compares major, then minor, then patch, and ignores components: 1.4.2 is at least 1.3.9
     * because minor 4 beats 3.
     */
    public fun isAtLeast(
        major: Int,
        minor: Int,
        patch: Int,
    ): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false
        // Major version is the same here
        if (this.minor > minor) return true
        if (this.minor < minor) return false
        // Major and minor versions are the same here
        return this.patch >= patch
    }

    final override fun equals(other: Any?): Boolean {
        // Requires the exact same runtime class, so two different subclasses with equal numbers
        // are not equal.
        if (other == null || javaClass != other.javaClass) return false
        val version = other as BinaryVersion
        return major == version.major && minor == version.minor && patch == version.patch && components == version.components
    }

    final override fun hashCode(): Int {
        // Each step computes 32 × result + next: 1.2.3 gives 34, then 1091, then 34913, since an
        // empty list hashes to 1.
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + components.hashCode()
        return result
    }

    final override fun toString(): String {
        val versions = ArrayList<Int>()
        for (number in numbers) {
            // Stops at the first -1, so [1, -1, 3] prints "1" and an empty array prints "unknown".
            if (number == -1) break
            versions.add(number)
        }
        return if (versions.isEmpty()) "unknown" else versions.joinToString(".")
    }
}
