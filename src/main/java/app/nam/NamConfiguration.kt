/*
 * Holds a base URL plus cache timing, size, enable flag and headers.
 */
package app.nam

data class NamConfiguration(
    val baseUrl: String,
    val cacheExpireTimeInMilliSeconds: Long = 10000L,
    val cacheSize: Long = 5242880L,
    val cacheEnabled: Boolean = true,
    val headers: List<Any> = emptyList()
)
