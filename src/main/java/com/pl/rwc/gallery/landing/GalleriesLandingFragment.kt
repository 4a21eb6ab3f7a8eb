/*
 * Shows one gallery, identified by the "id" argument, as a header above a two-column image grid,
 * and lets the user share an image. The presenter loads the gallery on view creation and on swipe
 * refresh, and calls back showGallery and showLoading. Tapping an image opens a dialog at that
 * position. The dialog hands back a link, which Glide loads as a bitmap. The image sharer turns
 * the bitmap into an intent on the provided schedulers, and that intent is started as an activity.
 * The share dialog and the pending subscription are released in onDestroyView, and the
 * subscription is also disposed when the dialog is dismissed.
 */
package com.pl.rwc.gallery.landing

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.pl.rwc.core.base.BaseFragment
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.pl.rwc.core.CoreApplication
import com.telvidor.main.gallery.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import databinding.GalleriesLandingBinding
import databinding.GalleryShareBinding
import dialog.GalleryImagesDialog
import com.pl.rwc.core.extensions.applyInsets as applyCollapsingInsets
import com.pl.rwc.core.extensions.setupToolbar as attachToolbar
import com.pl.rwc.core.extensions.prepareToolbar as enableOptionsMenu
import com.pl.rwc.core.extensions.hide as gone
import com.pl.rwc.core.extensions.makeInvisible as invisible
import com.pl.rwc.core.extensions.scrollToTop
import com.pl.rwc.core.extensions.show as visible
import gallerylanding.GalleriesLandingPresenter
import gallerylanding.GalleriesLandingView
import gallerylandingdi.DaggerGalleriesLandingComponent
import com.pl.rwc.core.GlideApp
import images.GalleryImageItem
import images.GalleryImageItemDecoration
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import model.Gallery
import reactive.applySchedulers
import scheduling.SchedulerProvider
import sharing.ImageSharer
import tracking.OnboardingTracker

class GalleriesLandingFragment : BaseFragment(), GalleriesLandingView {

  @Inject lateinit var presenter: GalleriesLandingPresenter
  @Inject lateinit var schedulerProvider: SchedulerProvider
  @Inject lateinit var imageSharer: ImageSharer
  @Inject lateinit var eventTracker: OnboardingTracker

  private var binding: GalleriesLandingBinding? = null
  /**
   * Its share icon and progress bar are toggled while a share is being prepared, but only when a
   * dialog exists.
   */
  private var shareBinding: GalleryShareBinding? = null

  /**
   * Set by showGallery, and image taps are ignored until it holds a value.
   */
  private var currentGallery: Gallery? = null
  private var shareDialog: GalleryImagesDialog? = null
  /**
   * Holds at most one share in progress, because each new bitmap disposes the previous
   * subscription.
   */
  private var pendingDisposable: Disposable? = null
  /**
   * Lazy, so the arguments are read on first use. Missing arguments throw through requireNotNull,
   * and a missing key yields getLong's default of 0.
   */
  private val galleryIdLazy = lazy { requireNotNull(arguments).getLong("id") }
  private val galleryId get() = galleryIdLazy.value
  private val landingAdapter: GroupAdapter<GroupieViewHolder> = GroupAdapter()

  private fun injectDependencies() {
    DaggerGalleriesLandingComponent.builder()
      .fragment(this)
      .coreComponent(CoreApplication.coreComponent(requireContext()))
      .build()
      .inject(this)
  }

  private fun setupRecycler() {
    binding?.let {
      val recyclerView = it.recyclerView

      val layoutManager = GridLayoutManager(recyclerView.context, 2).apply {
        spanSizeLookup = landingAdapter.spanSizeLookup
      }
      recyclerView.layoutManager = layoutManager
      recyclerView.adapter = landingAdapter
      recyclerView.addItemDecoration(GalleryImageItemDecoration())
    }
  }

  private fun setupToolbar() {
    enableOptionsMenu(true)

    binding?.let {
      attachToolbar(it.toolbar)
      it.collapsing.applyCollapsingInsets()
      // The expanded title is transparent, so the collapsing title set in bindGallery shows only
      // as the toolbar collapses and never overlaps the header title.
      it.collapsing.setExpandedTitleColor(Color.TRANSPARENT)

      it.toolbar.setOnClickListener { view -> onToolbarNavigationClick(it, view) }
    }
  }

  /**
   * Binds the header first, then the images, then reveals the header so it never shows unbound.
   */
  override fun showGallery(gallery: Gallery) {
    currentGallery = gallery

    bindGallery(gallery)

    val items = gallery.images.map { GalleryImageItem(it) }
    // update replaces the whole list, so a refresh swaps in the reloaded images.
    landingAdapter.update(items)

    binding?.header?.root?.visibility = View.VISIBLE
  }

  private fun shareCurrentImage(link: String) {
    // Hides the share icon and shows progress until startShareIntent restores them.
    shareDialog?.let {
      shareBinding?.imgShare?.gone()
      shareBinding?.progressBar?.visible()
    }

    // GlideApp.with(this) ties the request to this fragment's lifecycle.
    GlideApp.with(this).asBitmap()
      .load(link)
      .into(object : SimpleTarget<Bitmap>() {

        override fun onResourceReady(
          bitmap: Bitmap,
          transition: Transition<in Bitmap>?
        ) {
          // Cancels an earlier share so repeated taps lead to one intent, the one for the latest
          // bitmap.
          pendingDisposable?.dispose()
          // Success goes to startShareIntent and errors go to the empty handler.
          pendingDisposable = imageSharer.shareImage(bitmap)
            .applySchedulers(schedulerProvider)
            .subscribe(this@GalleriesLandingFragment::startShareIntent, { })
        }
      })
  }

  /**
   * Restores the share icon before launching the intent built by the image sharer.
   */
  private fun startShareIntent(intent: Intent) {
    shareDialog?.let {
      shareBinding?.imgShare?.visible()
      shareBinding?.progressBar?.invisible()
    }
    startActivity(intent)
  }

  override fun showLoading(refreshing: Boolean) {
    binding?.swipeRefresh?.run { isRefreshing = refreshing }
  }

  private fun bindGallery(gallery: Gallery) {
    binding?.header?.title?.text = gallery.title

    // Appends the count, a space, then the images string. With SPAN_INCLUSIVE_EXCLUSIVE the colour
    // covers only the digits, so for 24 the span covers "24" and text appended after it stays
    // uncoloured.
    binding?.header?.imageCount?.let {
      val text = SpannableStringBuilder().apply {
        val color = ForegroundColorSpan(
          ContextCompat.getColor(requireContext(), com.telvidor.main.R.color.dark_sky_blue)
        )

        append(gallery.imageCount.toString(), color, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        append(" ")

        append(resources.getString(com.telvidor.main.R.string.rwcGalleryImages))
      }

      it.text = SpannedString(text)
    }

    binding?.let {
      GlideApp.with(this)
        .load(gallery.coverImageUrl)
        .centerCrop()
        .into(it.header.coverImage)
    }

    // Copies the header title so the collapsed toolbar shows the same text.
    binding?.collapsing?.title = binding?.header?.title?.text
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    injectDependencies()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    binding = GalleriesLandingBinding.inflate(inflater, container, false)
    // Inflated without attaching, and it is not the view returned here.
    shareBinding = GalleryShareBinding.inflate(inflater, container, false)
    return binding?.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setupRecycler()
    setupToolbar()

    binding?.let {
      GlideApp.with(requireContext())
        .load(R.drawable.rwc_2019_patterns_fade_08)
        .centerCrop()
        .into(it.header.patternBackground)
    }

    // Handlers live in the companion and receive the fragment explicitly.
    landingAdapter.setOnItemClickListener { item, _ -> onGalleryItemClicked(this, item) }

    binding?.swipeRefresh?.setOnRefreshListener { onRefreshRequested(this) }

    // Runs on every view creation with the id from the arguments.
    presenter.loadGallery(galleryId)
  }

  override fun onResume() {
    super.onResume()
  }

  override fun onDestroyView() {
    // Dismisses the dialog and disposes the pending share so startShareIntent cannot run after the
    // view is gone.
    shareDialog?.dismiss()
    shareDialog = null
    pendingDisposable?.dispose()
    binding?.recyclerView?.layoutManager = null
    binding = null
    // Callbacks arriving between clearing the binding and detaching do nothing because of the safe
    // calls.
    presenter.detachView()
    super.onDestroyView()
  }

  /**
   * As members of the companion, these helpers can reach the fragment's private members through
   * the fragment passed in.
   */
  companion object {

    private fun onGalleryItemClicked(
      fragment: GalleriesLandingFragment,
      galleryItem: Item<*>
    ) {
      // Only image items open the dialog, and only after a gallery has been shown.
      if (galleryItem !is GalleryImageItem) return
      if (fragment.currentGallery == null) return

      // The adapter holds only image items, so the position equals the index in gallery.images.
      // Tapping the third image passes 2, and shareCurrentImage is the callback for the chosen
      // link.
      fragment.shareDialog = GalleryImagesDialog(
        fragment.requireContext(),
        fragment.currentGallery!!,
        fragment.landingAdapter.getAdapterPosition(galleryItem),
        fragment::shareCurrentImage
      ).apply {
        show()
        // Dismissing the dialog cancels any share still being prepared, so no intent starts after
        // the user closes it.
        setOnDismissListener { onShareDialogDismissed(fragment, it) }
      }
    }

    private fun onShareDialogDismissed(fragment: GalleriesLandingFragment, dialog: DialogInterface) {
      fragment.pendingDisposable?.dispose()
    }

    private fun onRefreshRequested(fragment: GalleriesLandingFragment) {
      // Reloads with the same id read from the arguments.
      fragment.presenter.loadGallery(fragment.galleryId)
    }

    private fun onToolbarNavigationClick(binding: GalleriesLandingBinding, view: View) {
      val recyclerView = binding.recyclerView
      recyclerView.scrollToTop()
    }
  }
}
