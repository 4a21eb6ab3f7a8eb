package app.jalrinia

/**
 * Holds the three values passed to JalriNiaConfig.configure; data class equality compares all
 * three.
 */
data class JalriNiaCredentials(
    val datasetID: String,
    val jalriNiaURL: String,
    val accessKey: String
)
