/*
 * Shows a two-page pager of pools and knockouts with synced tabs, and picks the starting page
 * either from the fragment arguments or from the current date. onViewCreated builds the pager, tab
 * titles and schedule button through setUpViews, which ends by choosing the initial page, and only
 * then asks the presenter to load. The view binding exists only between onCreateView and
 * onDestroyView, and the presenter is detached when the view goes away. Each resume reports the
 * screen to the tracker.
 */
package com.pl.rwc.main.poolsAndKnockouts

import tracking.OnboardingTracker
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.pl.rwc.core.base.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import databinding.PoolsAndKnockoutsBinding
import pools.PoolsAndKnockoutsPresenter
import pools.PoolsAndKnockoutsView
import pools.PoolsPagerAdapter
import resources.R
import resources.WidgetUrls
import utils.IntentUtils
import pb.ViewUtils
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

internal class PoolsAndKnockoutsFragment : BaseFragment(), PoolsAndKnockoutsView {

    /**
     * Null outside the view's lifetime; the fragment can outlive its view, so onDestroyView clears
     * it rather than keep a dead view tree.
     */
    private var binding: PoolsAndKnockoutsBinding? = null
    private var pagerAdapter: PoolsPagerAdapter? = null
    /**
     * Both values are read from the arguments once, on first use; with no arguments or no entry
     * the index is 0 and isDeeplink is false.
     */
    private val selectedTabIndex by lazy { arguments?.getInt(KEY_SELECTED_TAB, 0) ?: 0 }
    private val isDeeplink by lazy { arguments?.getBoolean(KEY_DEEPLINK, false) ?: false }

    @Inject
    lateinit var presenter: PoolsAndKnockoutsPresenter

    @Inject
    lateinit var tracker: OnboardingTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = PoolsAndKnockoutsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        presenter.detach()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        tracker.trackScreen(OnboardingTracker.Screen.POOL_KNOCKOUTS, requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpViews()
        presenter.load()
    }

    private fun selectInitialPage(pager: ViewPager2) {
        // With a deeplink the requested index wins whatever the date. Each page switch is posted
        // to the main looper so it runs after the current setup pass, once the adapter and tab
        // mediator are attached.
        if (isDeeplink) {
            Handler(Looper.getMainLooper()).post {
                pager.setCurrentItem(selectedTabIndex)
            }
        } else {
            // Select the first tab before 9th October 2023, the second one otherwise
            val now = Calendar.getInstance()
            // Calendar months are zero-based, so month 9 is October; the time is set to the
            // start of that day.
            val startKnockouts = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                set(Calendar.DAY_OF_MONTH, 9)
                set(Calendar.MONTH, 9)
                set(Calendar.YEAR, 2023)
            }
            // Both calendars use the device's default time zone, so the cutoff is local midnight.
            // At any moment before it, compareTo is negative and page 0 (pools) opens; from that
            // midnight on, page 1 (knockouts) opens.
            if (now.compareTo(startKnockouts) < 0) {
                Handler(Looper.getMainLooper()).post { pager.setCurrentItem(0) }
            } else {
                Handler(Looper.getMainLooper()).post { pager.setCurrentItem(1) }
            }
        }
    }

    private fun setUpViews() {
        binding?.apply {
            ViewUtils.setUpAppBar(appbar)
            backButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            pagerAdapter = PoolsPagerAdapter(childFragmentManager, lifecycle)
            pager.adapter = pagerAdapter
            // Swiping is off, so pages change only through the tabs or through selectInitialPage.
            pager.isUserInputEnabled = false

            // Titles follow position: 0 gets the pools string and 1 the knockouts string, while
            // any other position gets an empty title; each title is uppercased in the default
            // locale.
            TabLayoutMediator(tabLayout, pager) { tab, position ->
                val title: String = when (position) {
                    0 -> getString(R.string.pools)
                    1 -> getString(R.string.knockouts)
                    else -> ""
                }

                tab.text = title.uppercase(Locale.getDefault())
            }.attach()

            selectInitialPage(pager)

            scheduleButton.setOnButtonClickListener {
                // The click can arrive after the view is gone, so the context is read through view
                // and nothing opens when it is null.
                view?.context?.let { context ->
                    IntentUtils.openUrl(
                        context,
                        "https://sync.ecal.com/button/v1/schedule/?widgetId=YOUR_WIDGET_ID&category[0]=Fixture/WCMen/%7B%7BECAL_USER_COUNTRYCODE%7D%7D&apiKey=YOUR_API_KEY",
                        WidgetUrls.schedule
                    )
                }
            }
        }
    }

    companion object {
        private const val KEY_SELECTED_TAB = "key-selected-tab"
        private const val KEY_DEEPLINK = "key-deeplink"
    }
}
