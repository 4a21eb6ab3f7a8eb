package size

/**
 * Finds the size an image is loaded at; the Kotlin form of SizeResolver.java (its `resolve` is
 * this suspend call as Java sees it), which the Kotlin resolvers implement.
 */
interface SizeResolver {
    suspend fun size(): Size
}
