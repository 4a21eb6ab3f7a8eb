/*
 * Injects the match centre fragment. A builder takes the core component and the fragment, and
 * inject builds one adapter, a fresh set of sections, a presenter and the list decorations, then
 * assigns them to the fragment's fields. Each section instance goes both into the adapter and onto
 * the fragment, so filling a section changes the list. Items the fragment needs many of are handed
 * over as Providers that build a new item on every get.
 */
package com.pl.rwc.garremex.landing.di

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.pl.rwc.core.CoreComponent
import com.pl.rwc.core.decoration.HeaderItemDecoration
import com.pl.rwc.core.decoration.ItemBackgroundDecoration
import com.pl.rwc.core.items.decoration.GridSpacingDecoration
import com.pl.rwc.core.list.items.PromoItemPredictor
import com.pl.rwc.core.list.sections.PromoSection
import com.pl.rwc.garremex.R
import com.pl.rwc.garremex.landing.GarreMexLandingFragment
import com.pl.rwc.garremex.landing.GarreMexPresenter
import com.pl.rwc.garremex.landing.adapter.GarreMexGroupAdapter
import com.pl.rwc.garremex.landing.adapter.form.FormItem
import com.pl.rwc.garremex.landing.adapter.form.PastMeetingItem
import com.pl.rwc.garremex.landing.adapter.pools.PoolsItem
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
import com.pl.rwc.videos.VideoNavigator
import com.pl.rwc.videos.items.VideoItem
import com.pl.rwc.videos.items.decoration.VideoItemGridDecoration
import com.rxutils.schedulers.DefaultSchedulerProvider
import javax.inject.Provider

/**
 * [GarreMexComponent] in the form dagger-compiler generates (the build runs no annotation processor):
 * one instance of each section, shared by the fragment and the adapter that shows them.
 */
class DaggerGarreMexComponent private constructor(
    private val coreComponent: CoreComponent,
    private val fragment: GarreMexLandingFragment,
) : GarreMexComponent {

    /**
     * Fields are set on this parameter, but the presenter talks to the builder's fragment, so
     * callers pass the same fragment to both.
     */
    override fun inject(fragment: GarreMexLandingFragment) {
        val context = coreComponent.context()
        // One pixel size from the dimension resource is reused by the header, video grid and
        // view-more spacing decorations.
        val spacing = context.resources.getDimensionPixelSize(R.dimen.rwc_list_spacing)
        // Sections are created fresh on every inject call, so injecting again replaces the
        // fragment's sections and adapter with new, empty ones.
        val header = HeaderSection()
        val liveStream = LiveStreamSection()
        val liveBlog = LiveBlogSection()
        val videos = VideoSection()
        val keyStats = KeyStatsSection()
        val promoPredictor = PromoSection()
        val pools = PoolsSection()
        val formGuide = FormGuideSection()
        val pastMeetings = PastMeetingsSection()
        val matchInfo = MatchInfoSection()
        val promos = PromosSection()
        // The constructor order sets the order of blocks on screen, with the header first and the
        // promos last.
        val adapter = GarreMexGroupAdapter(
            header, liveStream, liveBlog, videos, keyStats, promoPredictor, pools, formGuide, pastMeetings, matchInfo, promos,
        )
        // Each inject builds a new presenter, so its load and unload calls apply only to this
        // presenter's own subscriptions.
        fragment.presenter = GarreMexPresenter(this.fragment, coreComponent.complimentaryApiService(), DefaultSchedulerProvider())
        fragment.tracker = coreComponent.analyticsTracker()
        fragment.matchInfoSection = matchInfo
        fragment.keyStatsSection = keyStats
        fragment.garreMexFormGuideSection = formGuide
        // The span count must match the adapter's, and the manager borrows the adapter's
        // spanSizeLookup so each item's getSpanSize sets its width. For example, a half-width item
        // takes 1 of 2 spans.
        fragment.gridLayoutManager = GridLayoutManager(context, GarreMexGroupAdapter.SPAN_COUNT)
            .apply { spanSizeLookup = adapter.spanSizeLookup }
        fragment.headerItemDecoration = HeaderItemDecoration(spacing)
        fragment.videoItemGridDecoration = VideoItemGridDecoration(spacing)
        fragment.garreMexPromosSection = promos
        fragment.garreMexPoolsSection = pools
        fragment.garreMexLandingHeaderSection = header
        fragment.groupGroupAdapter = adapter
        fragment.moduleNavigator = coreComponent.moduleNavigator()
        fragment.promoMatchPredictorSection = promoPredictor
        // Providers build a new item on each get. A single shared PoolsItem, FormItem or
        // PastMeetingItem would show only the last values set through its setters.
        fragment.promoItemPredictor = Provider { PromoItemPredictor() }
        fragment.garreMexPastMeetingsSection = pastMeetings
        fragment.garreMexLandingPoolsItem = Provider { PoolsItem() }
        fragment.garreMexLandingFormItem = Provider { FormItem() }
        fragment.garreMexPastMeetingItem = Provider { PastMeetingItem() }
        fragment.garreMexVideoSection = videos
        fragment.videoItemProvider = Provider { VideoItem() }
        fragment.videoNavigator = VideoNavigator()
        fragment.garreMexLiveBlogSection = liveBlog
        // The background colour is resolved here once from the context, as a colour int rather
        // than a resource id.
        fragment.groupieItemBackgroundDecoration = ItemBackgroundDecoration(ContextCompat.getColor(context, android.R.color.white))
        fragment.liveStreamSection = liveStream
        fragment.viewMoreGridSpacingDecoration = GridSpacingDecoration(spacing)
    }

    /**
     * Both setters must be called before build, which otherwise throws IllegalStateException
     * naming the missing one.
     */
    private class Builder : GarreMexComponent.Builder {
        private var coreComponent: CoreComponent? = null
        private var fragment: GarreMexLandingFragment? = null

        override fun coreComponent(component: CoreComponent): GarreMexComponent.Builder = apply { coreComponent = component }

        override fun fragment(fragment: GarreMexLandingFragment): GarreMexComponent.Builder = apply { this.fragment = fragment }

        override fun build(): GarreMexComponent = DaggerGarreMexComponent(
            checkNotNull(coreComponent) { "CoreComponent must be set" },
            checkNotNull(fragment) { "GarreMexLandingFragment must be set" },
        )
    }

    companion object {
        /**
         * JvmStatic lets Java callers use DaggerGarreMexComponent.builder() directly, without
         * going through Companion.
         */
        @JvmStatic
        fun builder(): GarreMexComponent.Builder = Builder()
    }
}
