/*
 * Holds one caption file's URL with an optional, nullable file size.
 */
package sdk.captions

data class ClosedCaptionFileModel(
    val url: String,
    val fileSize: Float?
)
