/*
 * Shows the video landing screen as a grid of widgets supplied by VideoLandingViewModel.
 * onCreateView inflates the binding. onViewCreated wires up the RecyclerView, pull-to-refresh and
 * the app bar, then observes the view model's loading, actions and items streams through the view
 * lifecycle. Each new widget list rebuilds the shared Groupie adapter, and each widget's own items
 * LiveData fills in its WidgetItem afterwards. Clicks go to the view model, which emits actions
 * that this fragment turns into navigation.
 */
package com.pl.rwc.video.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.pl.rwc.core.base.BaseFragment
import com.google.android.material.appbar.AppBarLayout
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import databinding.VideoLandingBinding
import decorations.GridSpacingDecoration
import decorations.PaddingDecoration
import dividers.DividerDecoration
import items.SpaceItem
import javax.inject.Inject
import market.Market
import com.pl.rwc.videos.VideoNavigator
import spacing.WidgetSpacing
import tracking.OnboardingTracker
import utils.GroupieUtils
import pb.ViewUtils
import widgets.Widget
import widgets.WidgetItem

class VideoLandingFragment : BaseFragment() {

    companion object {

    }

    @Inject
    lateinit var tracker: OnboardingTracker

    @Inject
    lateinit var videoNavigator: VideoNavigator

    private val adapter = GroupAdapter<GroupieViewHolder>()

    @Inject
    lateinit var viewModelFactory: VideoLandingViewModel.ViewModelFactory

    /**
     * Created on first access, after injection has set viewModelFactory; ViewModelProvider keeps
     * returning the same instance for this fragment across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(VideoLandingViewModel::class.java)
    }

    private var binding: VideoLandingBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = VideoLandingBinding.inflate(inflater, container, false)
        return binding?.rootLayout
    }

    override fun onDestroyView() {
        // The adapter is a field that outlives the view. Detaching the adapter and layout manager and
        // dropping the binding keeps the destroyed view tree from being held.
        binding?.recyclerView?.adapter = null
        binding?.recyclerView?.layoutManager = null
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back to this screen is recorded again.
        tracker.track(OnboardingTracker.Screen.VIDEOS, requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        viewModel.loading.observe(viewLifecycleOwner) { updateLoading(it) }
        viewModel.actions.observe(viewLifecycleOwner) { handleActions(it) }
        viewModel.items.observe(viewLifecycleOwner) { updateWidgets(it) }
    }

    private fun setupViews() {
        // Does nothing when there is no view, because binding is null outside the onCreateView to
        // onDestroyView window.
        val binding = binding ?: return
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { app_bar, vertical_offset ->
            onAppBarOffsetChanged(binding, app_bar, vertical_offset)
        })
        val layoutManager = binding.recyclerView.layoutManager as? GridLayoutManager

        // Lets each Groupie item choose its own span width; this is skipped if the layout manager
        // isn't a GridLayoutManager.
        layoutManager?.spanSizeLookup = adapter.spanSizeLookup
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(GridSpacingDecoration())
        binding.recyclerView.addItemDecoration(DividerDecoration())
        binding.recyclerView.addItemDecoration(PaddingDecoration())

        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }
        GroupieUtils.setOnItemClick(adapter, viewModel::onItemClicked)
    }

    private fun onAppBarOffsetChanged(binding: VideoLandingBinding, app_bar: AppBarLayout, verticalOffset: Int) {
        // Gives the fraction of the app bar that is collapsed. With a scroll range of 300, an
        // offset of -150 gives 0.5 and -300 gives 1.0, so the bottom image is hidden only when the
        // bar is fully collapsed.
        val percentage: Float = Math.abs(verticalOffset.toFloat() / binding.appBar.totalScrollRange)
        if (percentage == 1.0f) {
            ViewUtils.hide(binding.imageBottom)
        } else {
            ViewUtils.show(binding.imageBottom)
        }
    }

    private fun updateLoading(loading: Boolean) {
        binding?.swipeRefresh?.isRefreshing = loading ?: false
    }

    private fun updateWidgets(widgets: List<Widget<*, *>>) {
        // Observers left from the previous widgets are removed before clearing, so their LiveData
        // can't update items that are no longer in the adapter.
        for (oldItem in List(adapter.groupCount) { adapter.getTopLevelGroup(it) }.filterIsInstance(WidgetItem::class.java)) {
            oldItem.widget.items.removeObservers(viewLifecycleOwner)
        }
        adapter.clear()
        // Each widget is followed by a SpaceItem, so two widgets produce four top-level groups;
        // that is why the WidgetItems are filtered back out below.
        for (widget in widgets) {
            adapter.add(WidgetItem(widget))
            val space = SpaceItem()
            space.setSpacing(WidgetSpacing)
            adapter.add(space)
        }

        // Each observer is tied to the view lifecycle, so it stops when the view is destroyed.
        // Every emission replaces the item's children and expands it.
        for (widgetItem in List(adapter.groupCount) { adapter.getTopLevelGroup(it) }.filterIsInstance(WidgetItem::class.java)) {
            widgetItem.widget.items.observe(viewLifecycleOwner, { newItems: List<Group> ->
                widgetItem.update(newItems)
                widgetItem.setExpanded(true)
            })
        }
    }

    private fun handleActions(it: Action) {
        when (it) {
            is Action.OpenVideo -> {
                // Navigation starts from the host activity, passing Market.VideoLanding.value()
                // along with the clicked video's id, tags and references.
                videoNavigator.openVideo(requireActivity(), Market.VideoLanding.value(), it.videoId, it.tags, it.references)
            }
        }
    }
}
