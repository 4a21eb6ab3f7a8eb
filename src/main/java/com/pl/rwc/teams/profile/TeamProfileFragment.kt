/*
 * Shows one team's profile page: a collapsing header with badge, name, ranking and best cup
 * finish, above a grid list of sections for the next fixture, news, galleries, videos and all-time
 * stats. onViewCreated sets up the toolbar and list, then asks the presenter to load using the
 * team id and name read from the fragment arguments. The presenter answers through the
 * TeamProfileView callbacks, each of which fills the header or one section. Taps on list items
 * reach the presenter through ItemClickReference, and the presenter replies with one of the
 * navigate or open callbacks. Pull-to-refresh repeats the same load, and onDestroyView undoes the
 * list wiring and unloads the presenter.
 */
package com.pl.rwc.teams.profile

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.pl.rwc.core.GlideApp
import com.pl.rwc.core.R as CoreR
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.core.analytics.AnalyticsTracker.AnalyticsScreen
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.data.entity.AllTimeStats
import com.pl.rwc.core.data.entity.MatchEntity
import com.pl.rwc.core.data.entity.MatchType
import com.pl.rwc.core.data.entity.NewsArticle
import com.pl.rwc.core.data.entity.Video
import com.pl.rwc.core.decoration.HeaderItemDecoration
import com.pl.rwc.core.decoration.ItemBackgroundDecoration
import com.pl.rwc.core.extensions.showItem
import com.pl.rwc.core.extensions.applyInsets
import com.pl.rwc.core.extensions.setDisplayHomeAsUp
import com.pl.rwc.core.extensions.setOnItemClickListener
import com.pl.rwc.core.extensions.setSupportActionBar
import com.pl.rwc.core.navigation.DeepLinkUris
import com.pl.rwc.core.navigation.ModuleNavigator
import com.pl.rwc.core.navigation.dynamicmodule.DynamicModule
import com.pl.rwc.core.resources.R as ResourcesR
import com.pl.rwc.gallery.GalleriesActivity
import com.pl.rwc.gallery.data.model.GalleryCover
import com.pl.rwc.gallery.ui.items.GalleryItem
import com.pl.rwc.matches.item.MatchItem
import com.pl.rwc.matches.item.decoration.MatchItemDecoration
import com.pl.rwc.news.details.ArticleTheme
import com.pl.rwc.news.items.NewsItem
import com.pl.rwc.news.items.decoration.NewsSpacingDecoration
import com.pl.rwc.teams.R
import com.pl.rwc.teams.profile.items.AllTimeStatsItem
import com.pl.rwc.teams.profile.items.sections.TeamAllTimeStatsSection
import com.pl.rwc.teams.profile.items.sections.TeamGalleriesSection
import com.pl.rwc.teams.profile.items.sections.TeamLatestFixtureSection
import com.pl.rwc.teams.profile.items.sections.TeamLatestNewsSection
import com.pl.rwc.teams.profile.items.sections.TeamVideoSection
import com.pl.rwc.videos.VideoNavigator
import com.pl.rwc.videos.items.VideoItem
import com.pl.rwc.videos.items.VideoItemTheme
import com.pl.rwc.videos.items.decoration.VideoItemGridDecoration
import com.xwray.groupie.Item
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.android.synthetic.main.fragment_team_profile.*

class TeamProfileFragment : BaseFragment(), TeamProfileView {

    @Inject lateinit var tracker: AnalyticsTracker
    // Injected rather than built per view, so it can outlive one RecyclerView; onDestroyView
    // detaches it for that reason.
    @Inject lateinit var gridLayoutManager: GridLayoutManager
    @Inject lateinit var groupAdapter: TeamProfileAdapter
    @Inject lateinit var groupieItemBackgroundDecoration: ItemBackgroundDecoration
    @Inject lateinit var headerItemDecoration: HeaderItemDecoration
    @Inject lateinit var matchItemDecoration: MatchItemDecoration
    @Inject lateinit var presenter: TeamProfilePresenter
    @Inject lateinit var teamLatestFixtureSection: TeamLatestFixtureSection
    @Inject lateinit var teamLatestNewsSection: TeamLatestNewsSection
    @Inject lateinit var teamGalleriesSection: TeamGalleriesSection
    @Inject lateinit var teamVideoSection: TeamVideoSection
    // One item is requested from this provider for each match shown; the news, video and stats
    // providers below are used the same way.
    @Inject lateinit var teamMatchItemProvider: Provider<MatchItem>
    @Inject lateinit var newsItemProvider: Provider<NewsItem>
    @Inject lateinit var newsSpacingDecoration: NewsSpacingDecoration
    @Inject lateinit var videoItemGridDecoration: VideoItemGridDecoration
    @Inject lateinit var videoItemProvider: Provider<VideoItem>
    @Inject lateinit var teamAllTimeStatsSection: TeamAllTimeStatsSection
    @Inject lateinit var allTimeStatsItemProvider: Provider<AllTimeStatsItem>
    @Inject lateinit var moduleNavigator: ModuleNavigator<DynamicModule>
    @Inject lateinit var videoNavigator: VideoNavigator

    // Read once. Bundle.getLong gives 0 for a missing key, so this is null only when the fragment
    // has no arguments at all.
    private val teamId: Long? by lazy { arguments?.getLong("team_id") }
    // Read once and used for the collapsed toolbar title, the video section header and the team
    // videos title.
    private val teamName: String by lazy { arguments?.getString("team_name") ?: "" }
    // Kept on the fragment, not the view, so trackTeam fires once per fragment even though
    // showTeam runs on every load, refresh and view recreation.
    private var hasTrackedTeam = false

    // region Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_team_profile, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A layout manager can belong to only one RecyclerView, so the injected one is released
        // here to be attached again when the view is recreated.
        recyclerView.layoutManager = null
        // Paired with the load in onViewCreated: each view creation loads once, and each view
        // destruction unloads.
        presenter.unload()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen counts as a new screen view.
        tracker.trackScreen(AnalyticsScreen.TEAM_PROFILE, requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()

        // teamId is passed through as is, including null, and the presenter decides how to handle
        // it.
        btnMatches.setOnClickListener { presenter.onMatchesClicked(teamId) }
        btnSquad.setOnClickListener { presenter.onSquadClicked(teamId) }
        // A refresh reruns the full load with the same arguments, and showTeam later stops the
        // spinner.
        swipeRefreshLayout.setOnRefreshListener { presenter.load(teamId, teamName) }

        // Called after setupRecyclerView, so the sections the callbacks fill are already bound to
        // the adapter.
        presenter.load(teamId, teamName)
    }

    // endregion

    // region View Set Up

    private fun setupRecyclerView() {
        recyclerView.apply {
            layoutManager = gridLayoutManager
            adapter = groupAdapter
            // Clicks go to the presenter through a small holder that keeps only the presenter.
            groupAdapter.setOnItemClickListener(ItemClickReference(presenter))
            addItemDecoration(headerItemDecoration)
            addItemDecoration(matchItemDecoration)
            addItemDecoration(newsSpacingDecoration)

            // Gallery cells share the grid with video cells, so they are kept out of the video
            // spacing before the decoration is added.
            videoItemGridDecoration.excludedItemTypes().add(GalleryItem::class)
            addItemDecoration(videoItemGridDecoration)

            // Decorations act in the order added, and the background decoration comes last.
            addItemDecoration(groupieItemBackgroundDecoration)
        }
    }

    private fun setupToolbar() {
        setDisplayHomeAsUp(true)
        setSupportActionBar(toolbar)
        collapsing.applyInsets()

        appbar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // -1 means not yet measured; the range is taken on the first callback and not updated
            // after that.
            var scrollRange = -1
            var expanded = true

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.totalScrollRange
                }

                when {
                    // An offset equal to minus the range means the bar is fully collapsed, so the
                    // team name is shown as the title and the flag is set to true there; the title
                    // is cleared on the next offset away from that point.
                    scrollRange + verticalOffset == 0 -> {
                        collapsing.title = teamName
                        // Example with a range of 300: offset -300 sets the title and the flag,
                        // the next offset such as -290 takes the branch below, and later offsets
                        // match neither branch, so the title is not reassigned.
                        expanded = true
                    }
                    expanded -> {
                        // A single space rather than the team name while not collapsed. Because
                        // the flag starts true, the first callback in any non-collapsed position
                        // also clears the title.
                        collapsing.title = " "
                        expanded = false
                    }
                }

                // Fade the header content out while the app bar collapses
                val percentageAlpha = Math.abs(verticalOffset / appBarLayout.totalScrollRange.toFloat())
                // With a range of 300, offset 0 gives alpha 1, offset -150 gives 0.5 and offset
                // -300 gives 0.
                constraintView.alpha = 1f - percentageAlpha
            }
        })

        toolbar.applyInsets()
    }

    // endregion

    // region presenter callbacks

    override fun showTeam(team: TeamDetails) {
        if (!hasTrackedTeam) {
            tracker.trackTeam(team.id, requireContext())
            hasTrackedTeam = true
        }

        // One Glide request manager, tied to the fragment's context, serves both image loads.
        val glide = GlideApp.with(requireContext())

        glide
            .load(team.badgeUrl)
            .optionalCircleCrop()
            .apply(RequestOptions().placeholder(CoreR.drawable.rwc_default_team_logo).error(CoreR.drawable.rwc_default_team_logo))
            .into(imgTeamBadge)

        glide
            .load(team.headerImageUrl)
            .placeholder(ResourcesR.color.medium_grey)
            .into(headerImage)

        tvTeamName.text = team.name

        // Builds the label, then a space, then the ranking number; only the number gets the heavy
        // text style, and EXCLUSIVE_EXCLUSIVE keeps that style from spreading to text inserted at
        // its edges.
        val standing = SpannableStringBuilder()
            .append("${resources.getString(ResourcesR.string.rwcWorldRanking)} ")
            .append(team.worldRanking.toString(), TextAppearanceSpan(context, CoreR.style.TextStyle_Heavy), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvTeamRanking.text = standing
        // Years are joined with ", ", for example 1995 and 2007 become "1995, 2007"; null years
        // give an empty second argument.
        tvHighestFinish.text = resources.getString(ResourcesR.string.rwcCupFinish, team.cupFinish, team.finishYears?.joinToString(", ") ?: "")
        // The refresh spinner is stopped only here, so a refresh ends when the team details
        // arrive.
        swipeRefreshLayout.isRefreshing = false
    }

    override fun showMatches(matches: Collection<MatchEntity>, teamId: Long) {
        val items = mutableListOf<MatchItem>()
        // Only the first match whose type is RWC is shown. With none, the section is updated with
        // an empty list, which replaces any earlier fixture.
        findFirstMatch(matches)
            ?.let {
                items.add(
                    teamMatchItemProvider.get()
                        .apply {
                            this.match = it
                            this.backgroundColor = ResourcesR.color.white
                        }
                )
            }
        // Uses the id passed to this callback, not the fragment argument.
        teamLatestFixtureSection.viewAllLink.teamId = teamId
        teamLatestFixtureSection.update(items)
    }

    override fun showNews(news: Collection<NewsArticle>, team: TeamDetails) {
        // The link shows only when there are more than four articles: five shows it, four hides
        // it. At most four are listed.
        teamLatestNewsSection.setShowAllVisible(news.size > 4)

        val items = news
            .take(4)
            .map {
                newsItemProvider.get()
                    .apply {
                        this.news = it
                        this.backgroundColor = ResourcesR.color.white
                    }
            }
        teamLatestNewsSection.viewAllLink.teamId = team.id

        // The header is changed in place and then set again so the section picks up the team name
        // as its title.
        teamLatestNewsSection.setHeader(teamLatestNewsSection.header.apply { this.title = team.name })
        teamLatestNewsSection.update(items)
    }

    override fun showGalleries(galleryCovers: Collection<GalleryCover>) {
        // Here the threshold is at least four, so exactly four covers already show the link.
        teamGalleriesSection.setShowAllVisible(galleryCovers.size >= 4)
        val items = galleryCovers
            .take(4)
            .map {
                // Gallery items are built directly, not through a provider.
                GalleryItem(it).apply { this.backgroundColor = ResourcesR.color.white }
            }
        teamGalleriesSection.replaceItems(items)
    }

    override fun showVideos(videos: Collection<Video>) {
        teamVideoSection.header.apply {
            this.title = resources.getString(ResourcesR.string.rwcTeamVideos, teamName)
        }
        // The header is removed and set again so the section shows the title changed just above.
        teamVideoSection.removeHeader()
        teamVideoSection.setHeader(teamVideoSection.header)

        // A null team id is sent as 0.
        teamVideoSection.viewAllLink.link.teamId = teamId ?: 0
        teamVideoSection.setShowAllVisible(videos.size >= 4)

        val items = videos
            .take(4)
            .map {
                videoItemProvider.get()
                    .apply {
                        this.video = it
                        this.backgroundColor = ResourcesR.color.white
                        // Video cards on this page use the light theme.
                        this.theme = VideoItemTheme.LIGHT
                    }
            }
        teamVideoSection.replaceItems(items)
    }

    override fun showAllTimeStats(stats: AllTimeStats, position: Int) {
        // The stats item replaces the one shown, so a reload does not add it again.
        teamAllTimeStatsSection.showItem(
            allTimeStatsItemProvider.get()
                .apply {
                    this.stats = stats
                    // The position is passed unchanged from the presenter to the stats item.
                    this.position = position
                    this.backgroundColor = ResourcesR.color.black_two
                }
        )
    }

    override fun playVideo(video: Video) {
        videoNavigator.openVideo(requireActivity(), video)
    }

    // endregion

    // region Navigation callbacks

    override fun openModule(teamId: Long, backButton: Boolean) {
        // The team id is sent to the results module under the key "id"; backButton is not
        // forwarded.
        moduleNavigator.navigate(DynamicModule.ResultsModule, requireContext(), bundle = bundleOf("id" to teamId))
    }

    override fun openResultsModule(teamId: Long, backButton: Boolean) {
        // Opens the same module as openModule but without a bundle, so no team id is passed.
        moduleNavigator.navigate(DynamicModule.ResultsModule, requireContext())
    }

    override fun navigateToSquad(teamId: Long, backButton: Boolean) {
        // The squad destination reads the team id under "team_id_key", unlike the "team_id" key
        // used for matches.
        findNavController()
            .navigate(
                R.id.action_teams_profile_to_squadFragment,
                bundleOf("back_button" to backButton, "team_id_key" to teamId)
            )
    }

    override fun navigateToMatches(teamId: Long, backButton: Boolean) {
        // Matches open for this team with their filters hidden.
        findNavController().navigate(
            R.id.actionTeamMatches,
            bundleOf("back_button" to backButton, "team_id" to teamId, "show_filters" to false)
        )
    }

    override fun navigateToVideos(teamId: Long, backButton: Boolean) {
        val navOptions = NavOptions.Builder()
            .withTransitionAnimations()
            .build()
        val teamVideoDeepLink = DeepLinkUris.teamVideos(teamId, backButton)
        findNavController().navigate(teamVideoDeepLink, navOptions)
    }

    override fun navigateToTeamVideos(teamId: Long, backButton: Boolean) {
        // Built with generated navigation arguments; the title is the localized team videos
        // string, uppercased in the device's default locale.
        val args = TeamProfileFragmentDirections.teamVideosFragmentArgs(
            teamId,
            backButton,
            resources.getString(ResourcesR.string.rwcTeamVideos, teamName).uppercase(Locale.getDefault())
        )
        findNavController().navigate(args)
    }

    override fun navigateToGalleries() {
        // Galleries open as a separate activity and get no team id.
        startActivity(Intent(requireContext(), GalleriesActivity::class.java))
    }

    override fun navigateToNewsDetails(teamId: Long, news: ArticleTheme, backButton: Boolean) {
        val navOptions = NavOptions.Builder()
            .withTransitionAnimations()
            .build()
        // The article theme travels as its enum ordinal, so the receiver must map it back with the
        // same enum order; reordering ArticleTheme would change which theme arrives.
        findNavController().navigate(DeepLinkUris.newsDetails(teamId, news.ordinal, backButton), navOptions)
    }

    // endregion

    private fun findFirstMatch(matches: Collection<MatchEntity>) = matches.firstOrNull { it.matchType() is MatchType.RWC }

    // Sets fade enter and exit animations on the builder and returns it so the call can be
    // chained; pop animations stay at their defaults.
    private fun NavOptions.Builder.withTransitionAnimations(): NavOptions.Builder {
        setEnterAnim(CoreR.anim.fade_in)
        setExitAnim(CoreR.anim.fade_out)
        return this
    }

    // A named function object that keeps only the presenter, not the fragment, and forwards each
    // clicked item to it.
    private class ItemClickReference constructor(private val presenter: TeamProfilePresenter) : (Item<*>) -> Unit {
        override fun invoke(item: Item<*>) {
            presenter.onItemClicked(item)
        }
    }

    companion object

}
