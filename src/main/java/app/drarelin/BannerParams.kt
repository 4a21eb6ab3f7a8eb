/*
 * Carries the banner settings that BannerBlock reads, and toString prints all six fields under the
 * label Params.
 */
package app.drarelin

import app.ui.team.BaseParams

data class BannerParams(
    val title: String,
    val buttonText: String,
    val buttonUrl: String,
    val isExternal: Boolean,
    val playlist: String,
    val backgroundEnabled: Boolean,
) : BaseParams() {
    override fun toString(): String =
        "Params(title=$title, buttonText=$buttonText, buttonUrl=$buttonUrl, isExternal=$isExternal, " +
            "playlist=$playlist, backgroundEnabled=$backgroundEnabled)"
}
