// app.cache.WeightedEntry: Glide's LruCache.Entry (package-private in the library), under the name
// app/tasks2's WeightLimitedCache uses: a cached value with the weight it counts for.
package app.cache

class WeightedEntry(@JvmField val weight: Int, @JvmField val value: Any)
