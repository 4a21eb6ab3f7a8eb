/*
 * Wires the landing fragment from a core component and the fragment given to the builder. inject
 * creates each list section once and passes the same instances to the adapter and to the
 * fragment's fields, so both refer to one set of sections. API access, analytics and the module
 * navigator come from the core component. The formatter, tracker, video navigator and account
 * manager are new on every call.
 */
package di

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.pl.library.sso.core.rx2.DefaultAccountManager
import com.pl.rwc.core.CoreComponent
import com.pl.rwc.core.decoration.ItemBackgroundDecoration
import com.pl.rwc.core.util.TimeFormatter
import com.pl.rwc.garremex.rwc23.landing.Rwc23GarreMexLandingFragment
import com.pl.rwc.videos.VideoNavigator
import com.rxutils.schedulers.DefaultSchedulerProvider
import landingitems.GarreMexLandingAdapter
import landingsections.GarreMexLandingClipsSection
import landingsections.GarreMexLandingHeaderSection
import landingsections.GarreMexLandingLiveVideoSection
import landingsections.GarreMexLandingSection
import rwc23matchcentre.Rwc23GarreMexPresenter
import tracking.OnboardingTracker

/**
 * [GarreMexComponent] in the form dagger-compiler generates (the build runs no annotation processor):
 * one instance of each block of the list, shared by the fragment and the adapter that shows them
 * (the header, the live video, the highlight or preview, the watch/listen block, the clips).
 */
class DaggerGarreMexComponent private constructor(
    private val coreComponent: CoreComponent,
    private val fragment: Rwc23GarreMexLandingFragment,
) : GarreMexComponent {

    /**
     * Each call makes a fresh set of sections, adapter and layout manager, so injecting the same
     * fragment twice replaces all of them.
     */
    override fun inject(fragment: Rwc23GarreMexLandingFragment) {
        val context = coreComponent.context()
        val header = GarreMexLandingHeaderSection()
        val liveVideo = GarreMexLandingLiveVideoSection()
        // Highlight or preview and watch or listen are two separate instances of the same section
        // type, so each keeps its own contents.
        val highlightPreview = GarreMexLandingSection()
        val watchListen = GarreMexLandingSection()
        val clips = GarreMexLandingClipsSection()
        // The adapter's span count and the grid's column count below both come from SPAN_COUNT, so
        // the span lookup and the grid agree on two columns.
        val adapter = GarreMexLandingAdapter(header, liveVideo, highlightPreview, watchListen, clips).apply { spanCount = SPAN_COUNT }
        // The presenter gets the fragment held from the builder, not the parameter; they are one
        // object only if both calls passed the same fragment.
        fragment.presenter = Rwc23GarreMexPresenter(this.fragment, coreComponent.complimentaryApiService(), DefaultSchedulerProvider())
        fragment.gridLayoutManager = GridLayoutManager(context, SPAN_COUNT).apply { spanSizeLookup = adapter.spanSizeLookup }
        fragment.groupGroupAdapter = adapter
        fragment.itemBackgroundDecoration = ItemBackgroundDecoration(ContextCompat.getColor(context, android.R.color.white))
        fragment.analyticsHelper = coreComponent.analyticsTracker()
        fragment.garreMexLandingClipsSection = clips
        fragment.garreMexLandingHeaderSection = header
        fragment.garreMexLandingWatchListenSection = watchListen
        fragment.garreMexLandingHighlightPreviewSection = highlightPreview
        fragment.moduleLoader = coreComponent.moduleNavigator()
        fragment.garreMexLandingLiveVideoSection = liveVideo
        fragment.dateUtils = TimeFormatter()
        fragment.tracker = OnboardingTracker()
        fragment.videoNavigator = VideoNavigator()
        fragment.accountManager = DefaultAccountManager()
    }

    /**
     * Setters return the builder itself for chaining and keep the last value given; build throws
     * IllegalStateException with its message when an input is missing, checking the core component
     * first.
     */
    private class Builder : GarreMexComponent.Builder {
        private var coreComponent: CoreComponent? = null
        private var fragment: Rwc23GarreMexLandingFragment? = null

        override fun appComponent(component: CoreComponent): GarreMexComponent.Builder = apply { coreComponent = component }

        override fun fragment(fragment: Rwc23GarreMexLandingFragment): GarreMexComponent.Builder = apply { this.fragment = fragment }

        override fun build(): GarreMexComponent = DaggerGarreMexComponent(
            checkNotNull(coreComponent) { "CoreComponent must be set" },
            checkNotNull(fragment) { "Rwc23GarreMexLandingFragment must be set" },
        )
    }

    companion object {
        /** The list's grid columns; the clips row takes them all (integer/clips_span_size). */
        private const val SPAN_COUNT = 2

        @JvmStatic
        fun builder(): GarreMexComponent.Builder = Builder()
    }
}
