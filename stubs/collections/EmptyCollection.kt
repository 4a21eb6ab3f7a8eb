// collections.EmptyCollection: Kotlin's empty list (kotlin.collections.EmptyList), under the name
// the decompiled code uses (read as EmptyCollection.INSTANCE).
package collections

object EmptyCollection {
    @JvmField val INSTANCE: List<Nothing> = emptyList()
}
