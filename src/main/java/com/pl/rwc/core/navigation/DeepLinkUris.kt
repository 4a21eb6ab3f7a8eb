package com.pl.rwc.core.navigation

import android.net.Uri

/** The app links (scheme rwc) that the main navigation graph's destinations answer. */
object DeepLinkUris {

    private const val SCHEME = "rwc"

    fun teamVideos(teamId: Long, backButton: Boolean): Uri =
        Uri.parse("$SCHEME://team/$teamId/videos?back_button=$backButton")

    fun newsDetails(articleId: Long, theme: Int, backButton: Boolean): Uri =
        Uri.parse("$SCHEME://news/$articleId?article_theme=$theme&back_button=$backButton")

    fun player(playerId: Long, backButton: Boolean): Uri =
        Uri.parse("$SCHEME://player/$playerId?back_button=$backButton")
}
