/*
 * Shows a two-column, paged grid of videos for the RWC 2023 tournament, optionally narrowed by
 * team, player or match ids read from the fragment arguments. onViewCreated wires the grid and
 * asks the injected presenter to load videos. The presenter reports each page through
 * onVideosLoaded, and taps go through presenter.onItemClicked, which can call back openVideo to
 * hand off to the navigator. Swipe-to-refresh repeats the same load. The options menu adds a Cast
 * route button when Cast is supported.
 */
package com.pl.rwc.video.archive.rwc23

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import archive.VideoArchivePresenter
import archive.VideoArchiveView
import com.pl.rwc.core.base.BaseFragment
import chromecast.CastUtils
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.IntroductoryOverlay
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import databinding.RwcVideoArchiveBinding
import com.pl.rwc.core.decoration.ItemBackgroundDecoration
import divider.DividerDecoration
import header.HeaderItem
import javax.inject.Inject
import com.pl.rwc.core.data.entity.Video as Video2
import com.pl.rwc.videos.VideoNavigator
import placeholder.PlaceholderItem
import res.R_id
import res.R_menu
import scroll.InfiniteScrollListener
import xb.TeamSelectionAdapter
import spacing.SpacingDecoration
import tournament.Tournament
import com.pl.rwc.core.extensions.AdapterUtils
import pb.ViewUtils
import com.pl.rwc.videos.items.VideoItem

class Rwc23VideoArchiveFragment : BaseFragment(), VideoArchiveView {

  companion object

  /**
   * Injected before the view is used; onViewCreated and onDestroyView both touch it, so a missing
   * injection throws UninitializedPropertyAccessException.
   */
  @Inject lateinit var presenter: VideoArchivePresenter
  @Inject lateinit var videoNavigator: VideoNavigator

  /**
   * Read once on first use; a missing bundle or key gives an empty title.
   */
  private val title: String by lazy {
    arguments?.getString("title", "") ?: ""
  }

  /**
   * Null when there are no arguments or no such key; passed unchanged to every loadVideos call, as
   * are the two ids below.
   */
  private val teamId: String? by lazy {
    arguments?.takeIf { it.containsKey("team_id") }
      ?.getString("team_id")
  }

  private val playerId: String? by lazy {
    arguments?.takeIf { it.containsKey("player_id") }
      ?.getString("player_id")
  }

  private val matchId: String? by lazy {
    arguments?.takeIf { it.containsKey("match_id") }
      ?.getString("match_id")
  }
  /**
   * Set only between onCreateView and onDestroyView; every use is a safe call, so presenter
   * callbacks after the view is gone do nothing.
   */
  private var binding: RwcVideoArchiveBinding? = null

  // Section holding eight placeholder items
  private val videoSection = TeamSelectionAdapter(1, 2).apply {
    setPlaceholder(Section().apply { addAll(List(8) { PlaceholderItem() }) })
  }

  /**
   * Created with the fragment, so it outlives view recreation. The header sits at position 0,
   * ahead of the video section, and spanCount 2 drives its spanSizeLookup.
   */
  private val groupAdapter = GroupAdapter<GroupieViewHolder>().apply {
    spanCount = 2
    add(HeaderItem())
    add(videoSection)
  }

  @Inject lateinit var groupieItemBackgroundDecoration: ItemBackgroundDecoration
  @Inject lateinit var infiniteScrollListener: InfiniteScrollListener

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // Without this, onCreateOptionsMenu is never called and no Cast button appears.
    setHasOptionsMenu(true)
    binding = RwcVideoArchiveBinding.inflate(inflater, container, false)
    return binding?.rootLayout
  }

  override fun onDestroyView() {
    binding = null
    // Paired with the loadVideos call in onViewCreated, so a recreated view starts a fresh load.
    presenter.dispose()
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupHeader()
    binding?.swipeRefresh?.setOnRefreshListener { refreshVideos() }
    binding?.recyclerView?.also { recyclerView ->
      (recyclerView.layoutManager as? GridLayoutManager)?.apply {
        spanSizeLookup = groupAdapter.spanSizeLookup
      }
      recyclerView.adapter = groupAdapter
      recyclerView.addItemDecoration(SpacingDecoration())
      recyclerView.addItemDecoration(DividerDecoration())
      recyclerView.addItemDecoration(groupieItemBackgroundDecoration)
      recyclerView.addOnScrollListener(infiniteScrollListener)
    }
    binding?.backButton?.setOnClickListener(::onBackClicked)
    AdapterUtils.setOnItemClickListener(groupAdapter, presenter::onItemClicked)

    presenter.loadVideos(
      teamId = teamId,
      playerId = playerId,
      matchId = matchId
    )
  }

  /**
   * Each video keeps the tag "Exclude from latest" out and points to the tournament reference,
   * e.g. an id of 42 gives "RUGBY_TOURNAMENT:42".
   */
  override fun onVideosLoaded(pageIndex: Int, videos: Collection<Video2>) {
    val videoItems = videos.map { video ->
      VideoItem(
        video = video,
        notTags = listOf("Exclude from latest"),
        relatedReferences = listOf("RUGBY_TOURNAMENT:%s".format(Tournament.Rwc23.id))
      )
    }
    // Page 0 replaces the whole section, dropping any older pages. Any other index is appended at
    // the end.
    if (pageIndex == 0) {
      videoSection.replaceItems(videoItems)
    } else {
      videoSection.appendItems(videoItems)
    }
    binding?.swipeRefresh?.isRefreshing = false
    // The raw batch, even an empty one, goes to the scroll listener after the grid is updated.
    infiniteScrollListener.onItemsLoaded(videos)
  }

  override fun setRefreshing(refreshing: Boolean) {
    binding?.swipeRefresh?.isRefreshing = refreshing
  }

  override fun openVideo(
    video: Video2,
    relatedTags: List<String>,
    relatedReferences: List<String>
  ) {
    // requireActivity throws if the fragment is no longer attached when the presenter calls this.
    videoNavigator.openVideo(
      context = requireActivity(),
      tournamentId = Tournament.Rwc23.id,
      video = video,
      relatedTags = relatedTags,
      relatedReferences = relatedReferences
    )
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R_menu.media_route_menu, menu)
    // The menu item is always inflated, but it is wired as a route button only when Cast is
    // supported. The intro overlay is shown only when CastUtils says it is needed.
    activity?.also { currentActivity ->
      if (CastUtils.isCastSupported(currentActivity)) {
        val button = CastButtonFactory.setUpMediaRouteButton(requireActivity(), menu, R_id.media_route_menu_item)
        if (activity?.let { CastUtils.isIntroOverlayNeeded(it) } == true) {
          CastUtils.buildIntroOverlay(IntroductoryOverlay.Builder(requireActivity(), button))
            .show()
        }
      }
    }
  }

  private fun setupHeader() {
    binding?.appBar?.also { ViewUtils.configureAppBar(it) }
    binding?.titleView?.text = title
  }

  /**
   * Same arguments as the first load, so a refresh keeps the same filter.
   */
  private fun refreshVideos() {
    presenter.loadVideos(
      teamId = teamId,
      playerId = playerId,
      matchId = matchId
    )
  }

  /**
   * The on-screen back button defers to the activity's own back handling.
   */
  private fun onBackClicked(view: View) {
    requireActivity().onBackPressed()
  }
}
