/*
 * Holds a minimum required version as plain text; it is never parsed here.
 */
package app.forceupdate

data class ForceUpdateEntity(
    val minRequiredVersion: String
)
