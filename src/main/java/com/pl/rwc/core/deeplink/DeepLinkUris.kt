package com.pl.rwc.core.deeplink

import android.net.Uri
import com.pl.rwc.core.navigation.DeepLinkUris as Links

/** The app links of the article and player screens, under the names the player profile uses. */
object DeepLinkUris {

    fun articleUri(articleId: Long, theme: Int, backButton: Boolean): Uri = Links.newsDetails(articleId, theme, backButton)

    fun playerUri(playerId: Long, backButton: Boolean): Uri = Links.player(playerId, backButton)
}
