/*
 * Shows a two-column list of promo cards in two sections, promos and featured, below a collapsing
 * app bar. The adapters are fields, so they live as long as the fragment and keep their contents
 * when the view is recreated. onViewCreated attaches them, hooks pull-to-refresh and the app-bar
 * offset listener to the binding, and starts presenter.load(). The presenter answers with
 * showPromos and showFeatured, each of which fills its section and stops the refresh spinner.
 */
package com.pl.rwc.main.play

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import javax.inject.Inject
import kotlin.math.abs
import m9.ListStyle
import nd.PlayPresenter
import nd.PlayView
import com.pl.rwc.core.base.BaseFragment
import pa.Promo
import pb.ViewUtils
import tracking.OnboardingTracker
import tb.SectionHeader
import un.SectionHelper
import vb.PromoLoadingItem
import wb.PromoItem
import wc.FragmentPlayBinding
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class PlayFragment :
    BaseFragment(),
    PlayView
{

    @Inject
    lateinit var presenter: PlayPresenter
    @Inject
    lateinit var tracker: OnboardingTracker

    private var binding: FragmentPlayBinding? = null

    // Each section starts with a PromoLoadingItem placeholder, and only the matching show method
    // sets its items.
    private val promosAdapter = SectionHelper().apply {
        setPlaceholder(PromoLoadingItem())
        setHasHeader(true)
    }
    private val featuredAdapter = SectionHelper().apply {
        setPlaceholder(PromoLoadingItem())
        setHasHeader(true)
    }
    // spanCount 2 is the column count; its spanSizeLookup is handed to the grid layout manager in
    // onViewCreated.
    private val concatAdapter = GroupAdapter<GroupieViewHolder>().apply {
        spanCount = 2
        val header = SectionHeader().apply {
            style = ListStyle.PLAY
        }
        add(header)
        add(promosAdapter)
        add(header)
        add(featuredAdapter)
        add(header)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPlayBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // concatAdapter outlives the view, so it is detached here to unregister the old
        // RecyclerView before the binding is dropped.
        binding?.recyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        tracker.trackScreen(OnboardingTracker.Section.PLAY, requireActivity())
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // The listener receives the binding captured by apply.
            appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                onAppBarOffsetChanged(this, appBarLayout, verticalOffset)
            })
            // A pull calls load() again, and the spinner is stopped by showPromos or showFeatured.
            swipeRefresh.setOnRefreshListener(presenter::load)
            (recyclerView.layoutManager as?
                    GridLayoutManager)?.setSpanSizeLookup(concatAdapter.spanSizeLookup)
            // The span lookup above applies only when the layout's manager is a GridLayoutManager;
            // otherwise the safe cast skips it.
            recyclerView.adapter = concatAdapter
        }

        presenter.load()
    }

    // Hides the bottom image once the app bar is fully collapsed.
    private fun onAppBarOffsetChanged(binding: FragmentPlayBinding, appBarLayout: AppBarLayout, verticalOffset: Int) {
        // For example, with totalScrollRange 300, an offset of -300 gives 1 and hides the image,
        // while -150 gives 0.5 and shows it. A range of 0 gives NaN, which is not 1, so the image
        // is shown.
        val percent = abs(verticalOffset.toFloat() / binding.appBar.totalScrollRange)
        if (percent == 1f) {
            ViewUtils.hide(binding.imageBottom)
        } else {
            ViewUtils.show(binding.imageBottom)
        }
    }

    override fun showPromos(promos: Collection<Promo>) {
        // An empty list leaves the section's current items or placeholder in place, but the
        // spinner still stops.
        if (promos.isNotEmpty()) {
            promosAdapter.items = promos.map {
                PromoItem(it, true)
            }
        }
        binding?.swipeRefresh?.isRefreshing = false
    }

    override fun showFeatured(promos: Collection<Promo>) {
        if (promos.isNotEmpty()) {
            featuredAdapter.items = promos.map {
                PromoItem(it, true)
            }
        }
        binding?.swipeRefresh?.isRefreshing = false
    }

}
