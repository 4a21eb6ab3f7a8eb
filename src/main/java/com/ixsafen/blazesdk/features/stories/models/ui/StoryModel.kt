package com.ixsafen.blazesdk.features.stories.models.ui

import app.layers.PageModel
import app.linkaction.ThumbnailModel
import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel
import com.ixsafen.blazesdk.ads.models.ui.BlazeBannerAdInfo
import content.show.ItemAsset
import java.util.Date

/**
 * Data class for the UI model of a story: its pages, thumbnails and ads. A story built from the
 * server's answer starts unread, with its read and ordering fields at their starting values;
 * the stories widget orders its stories by [order].
 */
data class StoryModel(
    val id: String,
    val title: String,
    val isLive: Boolean,
    val updateTime: Date?,
    var isRead: Boolean,
    val createTime: Date,
    val description: String?,
    val thumbnails: List<ThumbnailModel>,
    val pages: List<PageModel>,
    val adInfo: BlazeAdInfoModel?,
    val bannerAdInfo: BlazeBannerAdInfo?,
    val defaultAdsInfo: BlazeAdInfoModel?,
    val geoRestriction: List<String>?,
    val entities: Map<String, String>,
    var shouldShowAsRead: Boolean,
    var isReadLocally: Boolean,
    @JvmField var order: Int,
    var serverIndex: Int,
    var lastPlayedPageIndex: Int,
) : ItemAsset
