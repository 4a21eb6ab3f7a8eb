package com.pl.rwc.garremex.landing.adapter

import com.pl.rwc.core.list.sections.PromoSection
import com.pl.rwc.garremex.landing.adapter.section.FormGuideSection
import com.pl.rwc.garremex.landing.adapter.section.HeaderSection
import com.pl.rwc.garremex.landing.adapter.section.KeyStatsSection
import com.pl.rwc.garremex.landing.adapter.section.LiveBlogSection
import com.pl.rwc.garremex.landing.adapter.section.LiveStreamSection
import com.pl.rwc.garremex.landing.adapter.section.MatchInfoSection
import com.pl.rwc.garremex.landing.adapter.section.PastMeetingsSection
import com.pl.rwc.garremex.landing.adapter.section.PoolsSection
import com.pl.rwc.garremex.landing.adapter.section.PromosSection
import com.pl.rwc.garremex.landing.adapter.section.VideoSection
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import javax.inject.Inject

/**
 * The match centre's list: its blocks in order, the header first. The sections are the ones the
 * fragment fills, so the adapter holds them from the start and shows each once it has rows.
 */
class GarreMexGroupAdapter @Inject constructor(
    header: HeaderSection,
    liveStream: LiveStreamSection,
    liveBlog: LiveBlogSection,
    videos: VideoSection,
    keyStats: KeyStatsSection,
    promoPredictor: PromoSection,
    pools: PoolsSection,
    formGuide: FormGuideSection,
    pastMeetings: PastMeetingsSection,
    matchInfo: MatchInfoSection,
    promos: PromosSection,
) : GroupAdapter<GroupieViewHolder>() {

    init {
        spanCount = SPAN_COUNT
        addAll(listOf(header, liveStream, liveBlog, videos, keyStats, promoPredictor, pools, formGuide, pastMeetings, matchInfo, promos))
    }

    companion object {
        const val SPAN_COUNT = 2
    }
}
