/*
 * Shows a paged grid of videos, optionally filtered by team, player or match ids read from the
 * fragment's arguments. onViewCreated attaches the injected layout manager, adapter, decorations
 * and infinite scroll listener to recyclerView, then asks the presenter for videos;
 * swipe-to-refresh repeats that same call. The presenter answers through VideoArchiveView:
 * showVideos replaces the section on page 0 and appends on later pages, then clears the refresh
 * spinner and reports the batch to the scroll listener. onDestroyView unloads the presenter and
 * detaches the layout manager.
 */
package com.pl.rwc.video.archive

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.pl.rwc.core.ImageLoader
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.decoration.ItemBackgroundDecoration
import com.pl.rwc.core.data.entity.Video
import com.pl.rwc.core.extensions.AdapterUtils
import com.pl.rwc.core.extensions.Logger2
import com.pl.rwc.core.util.configureToolbar
import com.pl.rwc.core.extensions.show
import com.pl.rwc.core.view.InfiniteScrollListener
import com.pl.rwc.videos.VideoNavigator
import com.pl.rwc.videos.items.VideoItem
import com.pl.rwc.videos.items.VideoItemTheme
import com.pl.rwc.videos.items.decoration.VideoItemGridDecoration
import com.pl.rwc.video.R
import com.pl.rwc.video.archive.adapter.VideoArchiveAdapter
import com.pl.rwc.video.archive.adapter.decoration.VideoArchiveSpacingDecoration
import com.pl.rwc.video.archive.adapter.section.VideoArchiveSection
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.android.synthetic.main.fragment_video_archive.*

class VideoArchiveFragment : BaseFragment(), VideoArchiveView {

    private companion object {
        /**
         * Runs once, when the companion is initialized as part of the fragment class's static
         * setup.
         */
        init {
            Logger2.forClass(VideoArchiveFragment::class)
        }
    }

    @Inject
    lateinit var groupAdapter: VideoArchiveAdapter

    @Inject
    lateinit var gridLayoutManager: GridLayoutManager

    @Inject
    lateinit var archiveSection: VideoArchiveSection

    // A Provider rather than one item, so showVideos can ask for an item once per video.
    @Inject
    lateinit var videoItem: Provider<VideoItem>

    @Inject
    lateinit var videoItemGridDecoration: VideoItemGridDecoration

    @Inject
    lateinit var videoArchiveSpacingDecoration: VideoArchiveSpacingDecoration

    @Inject
    lateinit var groupieItemBackgroundDecoration: ItemBackgroundDecoration

    @Inject
    lateinit var presenter: VideoArchivePresenter

    @Inject
    lateinit var infiniteScrollListener: InfiniteScrollListener

    @Inject
    lateinit var videoNavigator: VideoNavigator

    // Empty when there are no arguments or no "title" key, which makes setupToolbar leave the
    // toolbar's own title alone.
    private val title by lazy {
        val arguments = arguments
        if ( arguments != null ) {
            arguments.getString("title", "") ?: ""
        } else {
            ""
        }
    }

    // Null, not 0, when the key is absent, so a missing filter differs from id 0; arguments
    // holding only team_id 5 give teamId 5 and null playerId and matchId.
    private val teamId by lazy {
        val arguments = arguments
        if ( arguments != null && arguments.containsKey("team_id") ) {
            arguments.getLong("team_id")
        } else {
            null
        }
    }

    private val playerId by lazy {
        val arguments = arguments
        if ( arguments != null && arguments.containsKey("player_id") ) {
            arguments.getLong("player_id")
        } else {
            null
        }
    }

    private val matchId by lazy {
        val arguments = arguments
        if ( arguments != null && arguments.containsKey("match_id") ) {
            arguments.getLong("match_id")
        } else {
            null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_video_archive, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The unload call comes right after the views go away, keeping the presenter from driving
        // them.
        presenter.unload()
        // The injected GridLayoutManager outlives the view, and a LayoutManager attached to one
        // RecyclerView cannot be set on another, so it is detached here for the next view.
        recyclerView.layoutManager = null
    }

    private fun setupToolbar() {
        configureToolbar(
            toolbar,
            imgRwcLogo
        )
        collapsing.show()
        toolbar.show()

        if ( title.isNotEmpty() ) {
            toolbar.title = title
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImageLoader.with(this).load(R.drawable.videos_pattern).centerCrop().into(imgHeaderPattern)

        setupToolbar()
        recyclerView.setLayoutManager(gridLayoutManager)
        recyclerView.setAdapter(groupAdapter)
        // Item clicks go to presenter.onItemClicked.
        AdapterUtils.setOnItemClickListener(groupAdapter, presenter::onItemClicked)
        // RecyclerView applies decorations in the order added, so spacing comes before grid and
        // background.
        recyclerView.addItemDecoration(videoArchiveSpacingDecoration)
        recyclerView.addItemDecoration(videoItemGridDecoration)
        recyclerView.addItemDecoration(groupieItemBackgroundDecoration)
        recyclerView.addOnScrollListener(infiniteScrollListener)

        // Refresh reloads with the same filters as the first load.
        swipeRefreshLayout.setOnRefreshListener {
            presenter.loadVideos(teamId, playerId, matchId)
        }

        presenter.loadVideos(teamId, playerId, matchId)
    }

    override fun setRefreshing(state: Boolean) {
        swipeRefreshLayout.isRefreshing = state
    }

    override fun showVideos(
        page: Int,
        videos: Collection<Video>
    ) {
        // Each Video becomes its own item from the provider, set to the dark theme.
        videos.map { video ->
            videoItem.get().apply {
                setVideo(video)
                setTheme(VideoItemTheme.DARK)
            }
        }.let {
            // Page 0 replaces everything, covering first load and refresh; later pages append.
            // Page 0 with 20 videos leaves 20 items, then page 1 with 20 more leaves 40.
            if ( page == 0 ) {
                archiveSection.update(it)
            }
            else {
                archiveSection.addAll(it)
            }
        }

        swipeRefreshLayout.isRefreshing = false
        // The scroll listener is told about each batch after it is shown, whether it replaced or
        // appended.
        infiniteScrollListener.onLoaded(videos)
    }

    override fun openVideo(video: Video) {
        // requireActivity throws if the fragment is no longer attached.
        videoNavigator.openVideo(requireActivity(), video)
    }
}
