package cache

/**
 * Where a loaded image came from (Coil's DataSource under the name the transitions read): an image
 * served from the memory cache is shown at once, without a crossfade.
 */
enum class CachePolicy { MEMORY_CACHE, MEMORY, DISK, NETWORK }
