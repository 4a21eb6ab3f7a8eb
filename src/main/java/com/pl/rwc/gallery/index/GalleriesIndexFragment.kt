/*
 * Shows a paged two-column grid of gallery covers, driven by an injected presenter that this
 * fragment asks to refresh on view creation and on swipe, and that calls back showGalleryCovers
 * and showRefreshing. Page 0 replaces the adapter contents and turns its first cover into a
 * featured item, while later pages are appended. Each batch is also reported to the infinite
 * scroll listener. Tapping any cover navigates to the landing screen with that gallery's id, and
 * tapping the toolbar scrolls back to the top. Injection in onCreate must run before onViewCreated
 * touches the presenter and the scroll listener.
 */
package com.pl.rwc.gallery.index

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.CoreApplication
import com.telvidor.main.gallery.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import covers.GalleryCoverItem
import databinding.GalleriesIndexBinding
import decorations.CoverSpacingDecoration
import decorations.FeaturedCoverDecoration
import com.pl.rwc.core.extensions.applyInsets as applyCollapsingInsets
import com.pl.rwc.core.extensions.applyInsets as applyToolbarInsets
import com.pl.rwc.core.extensions.setupToolbar as attachToolbar
import com.pl.rwc.core.extensions.prepareToolbar as enableOptionsMenu
import com.pl.rwc.core.extensions.scrollToTop
import featured.FeaturedGalleryItem
import fetch.FetchType
import galleriesindex.GalleriesIndexPresenter
import galleriesindex.GalleriesIndexView
import galleriesindexdi.DaggerGalleriesIndexComponent
import javax.inject.Inject
import model.Gallery
import scroll.InfiniteScrollListener

class GalleriesIndexFragment : BaseFragment(), GalleriesIndexView {

  /**
   * Set by injectDependencies in onCreate, so reading it earlier throws.
   */
  @Inject lateinit var presenter: GalleriesIndexPresenter
  @Inject lateinit var infiniteScrollListener: InfiniteScrollListener

  /**
   * Nulled in onDestroyView, so every view access goes through safe calls and presenter callbacks
   * arriving without a view do nothing.
   */
  private var binding: GalleriesIndexBinding? = null

  /**
   * Held by the fragment rather than the view, so its items outlive a destroyed view and are
   * attached to each new RecyclerView.
   */
  private val adapter: GroupAdapter<GroupieViewHolder> = GroupAdapter()

  private fun injectDependencies() {
    // Built from this fragment and the app-wide core component, and requireContext needs the
    // fragment to be attached, which holds in onCreate.
    DaggerGalleriesIndexComponent.builder()
      .fragment(this)
      .coreComponent(CoreApplication.coreComponent(requireContext()))
      .build()
      .inject(this)
  }

  private fun setupAdapterClicks() {
    adapter.setOnItemClickListener { item, _ -> onItemClicked(this, item) }
  }

  private fun onItemClicked(fragment: GalleriesIndexFragment, item: Item<*>) {
    // Featured and plain covers open the same destination with the gallery id, and any other item
    // type is ignored.
    when (item) {
      is FeaturedGalleryItem -> fragment.findNavController()
        .navigate(R.id.action_galleriesIndexFragment_to_galleriesLandingFragment, bundleOf("id" to item.gallery.id))
      is GalleryCoverItem -> fragment.findNavController()
        .navigate(R.id.action_galleriesIndexFragment_to_galleriesLandingFragment, bundleOf("id" to item.gallery.id))
    }
  }

  private fun setupRecycler() {
    binding?.let {
      val recyclerView = it.recyclerView

      // Per-item span sizes come from the adapter, which lets an item take more than one of the
      // two columns.
      val layoutManager = GridLayoutManager(recyclerView.context, 2).apply {
        spanSizeLookup = adapter.spanSizeLookup
      }
      recyclerView.layoutManager = layoutManager
      recyclerView.adapter = adapter
      // The same listener is told about each loaded batch in showGalleryCovers.
      recyclerView.addOnScrollListener(infiniteScrollListener)
      recyclerView.addItemDecoration(FeaturedCoverDecoration())
      recyclerView.addItemDecoration(CoverSpacingDecoration())
    }
  }

  private fun setupToolbar() {
    binding?.let {
      enableOptionsMenu(true)
      attachToolbar(it.toolbar)
      it.toolbar.applyToolbarInsets()
      it.collapsing.applyCollapsingInsets()
      // The handler receives the binding captured here, and tapping the toolbar scrolls the list
      // back to the top.
      it.toolbar.setOnClickListener { view -> onToolbarNavigationClick(it, view) }
    }
  }

  private fun onToolbarNavigationClick(binding: GalleriesIndexBinding, view: View) {
    val recyclerView = binding.recyclerView
    recyclerView.scrollToTop()
  }

  private fun onRefreshRequested(fragment: GalleriesIndexFragment) {
    fragment.presenter.fetchGalleries(FetchType.REFRESH)
  }

  override fun showRefreshing(refreshing: Boolean) {
    // Does nothing once the view has been destroyed.
    binding?.swipeRefresh?.run { isRefreshing = refreshing }
  }

  /**
   * Called with one page of covers. For example, page 0 with A, B, C builds Featured(A), Cover(B),
   * Cover(C), while page 2 with D, E builds two plain covers.
   */
  override fun showGalleryCovers(
    page: Int,
    galleryCovers: Collection<Gallery>
  ) {
    // The first cover of the first page is shown as the featured item
    val newItems = galleryCovers.foldIndexed(ArrayList<Item<*>>(), { index, acc, element ->
      if (index == 0 && page == 0) {
        acc.add(FeaturedGalleryItem(element))
      } else {
        acc.add(GalleryCoverItem(element))
      }
      return@foldIndexed acc
    })

    // Page 0 is a fresh load, so update swaps the whole list, which Groupie diffs, instead of
    // leaving stale items. Any other page is appended after the items already shown.
    if (page == 0) adapter.update(newItems) else adapter.addAll(newItems)

    // The listener receives the raw galleries of this batch, which may be empty.
    infiniteScrollListener.onItemsLoaded(galleryCovers)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run before onViewCreated, which uses the injected presenter and scroll listener.
    injectDependencies()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = GalleriesIndexBinding.inflate(inflater, container, false)
    return binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupRecycler()
    setupToolbar()
    setupAdapterClicks()
    // Runs on every view creation, so returning from the back stack reloads from page 0.
    presenter.fetchGalleries(FetchType.REFRESH)

    binding?.swipeRefresh?.setOnRefreshListener { onRefreshRequested(this) }
  }

  override fun onDestroyView() {
    // Detaching first stops callbacks aimed at the view. The layout manager and binding are then
    // dropped so the fragment, which outlives its view on the back stack, keeps no view
    // references.
    presenter.detachView()
    binding?.recyclerView?.layoutManager = null
    binding = null
    super.onDestroyView()
  }
}
