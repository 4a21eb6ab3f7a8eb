/*
 * Groups caption files under one optional language, which may be null.
 */
package sdk.captions

data class ClosedCaptionsModel(
    val files: List<ClosedCaptionFileModel>,
    val language: String?
)
