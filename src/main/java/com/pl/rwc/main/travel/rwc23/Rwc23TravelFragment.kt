/*
 * Shows a list of travel news articles and opens a tapped one in an article screen. Once the view
 * exists, the fragment wires the list, its two decorations and pull-to-refresh, then asks the
 * presenter to load. The presenter drives the view through setRefreshing, showNews, showEmptyState
 * and openArticle. onResume reports a screen view each time the fragment is resumed. The binding
 * exists only from onCreateView until onDestroyView.
 */
package com.pl.rwc.main.travel.rwc23

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.telvidor.main.main.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import ae.NewsItemDecoration
import be.TravelPresenter
import be.TravelView
import ce.NewsListItem
import com.pl.rwc.core.decoration.ItemBackgroundDecoration
import javax.inject.Inject
import com.pl.rwc.core.base.BaseFragment
import com.pl.library.cms.content.data.models.news.News
import pb.EmptyStateUtils
import pb.GroupieUtils
import pb.ViewUtils
import tracking.OnboardingTracker
import com.pl.rwc.news.details.ArticleTheme
import wc.Rwc23TravelBinding
import yb.ItemsProvider
import com.pl.rwc.core.navigation.dynamicmodule.DynamicModule

class Rwc23TravelFragment : BaseFragment(), TravelView {
    @Inject
    lateinit var presenter: TravelPresenter

    @Inject
    lateinit var newsItemsProvider: ItemsProvider<DynamicModule>

    @Inject
    lateinit var groupieItemBackgroundDecoration: ItemBackgroundDecoration

    @Inject
    lateinit var tracker: OnboardingTracker

    private var binding: Rwc23TravelBinding? = null

    private val adapter = GroupAdapter<GroupieViewHolder>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
        = Rwc23TravelBinding.inflate(layoutInflater, container, false)
        .also { binding = it }.root

    override fun onDestroyView() {
        binding?.newsList?.layoutManager = null
        binding = null
        // The view references are cleared first, so a late setRefreshing or showEmptyState finds
        // binding null and does nothing.
        presenter.detach()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Because this is tracked in onResume rather than on creation, returning to this screen
        // records another view.
        tracker.trackScreen(OnboardingTracker.Screen.TRAVEL, requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        binding?.newsList?.apply {
            adapter = this@Rwc23TravelFragment.adapter
            GroupieUtils.itemClickEvents(this@Rwc23TravelFragment.adapter, presenter::onItemClicked)
            addItemDecoration(NewsItemDecoration())
            // A fresh binding and list are inflated for each view, so these decorations do not
            // pile up across view recreations.
            addItemDecoration(groupieItemBackgroundDecoration)
        }
        // Pull-to-refresh reruns the same load as the initial request.
        binding?.swipeRefresh?.setOnRefreshListener(presenter::load)
        presenter.load()
    }

    override fun setRefreshing(refreshing: Boolean) {
        binding?.swipeRefresh?.isRefreshing = refreshing
    }

    override fun showNews(news: Collection<News>, reloadItemDecorator: Boolean) {
        // The list is replaced by one NewsListItem per article, in the collection's iteration
        // order, and Groupie diffs it against the current items.
        adapter.update(news.map { NewsListItem(it) }.toList())
    }

    override fun showEmptyState() {
        binding?.newsList?.let { EmptyStateUtils.show(it) }
    }

    override fun openArticle(id: Long, newsDetailsFragmentTheme: ArticleTheme, showBackButton: Boolean) {
        // The theme is passed as its ordinal, so the article screen must decode it with the same
        // ArticleTheme order. For example, the third constant arrives as 2.
        findNavController().navigate(R.id.action_travelFragment_to_article, bundleOf(
            "back_button" to showBackButton, "article_id" to id, "article_theme" to newsDetailsFragmentTheme.ordinal))
    }

    private fun setupViews() = binding?.run {
        ViewUtils.resetScrollFlags(appbar)
        backButton.setOnClickListener { requireActivity().onBackPressed() }
        // Ending with Unit makes setupViews return Unit?, which is null when binding is absent.
        Unit
    }

    companion object
}
