/*
 * The bar finder landing screen. It starts loading events once the activity is created and logs
 * the splash screen on each resume. It wires three controls: closing the activity, a find-bars
 * button that resets the age check and then opens the map, and a swipe-to-refresh.
 */
package com.pl.rwc.barfinder.landing

import android.os.Bundle
import android.view.View
import com.pl.rwc.barfinder.databinding.LandingBinding
import com.pl.rwc.core.analytics.AnalyticsTracker
import com.pl.rwc.core.mvvm.base.BaseViewModelFragment
import com.telvidor.main.barfinder.R
import javax.inject.Inject

class LandingFragment : BaseViewModelFragment<LandingViewModel, LandingBinding>() {
    @Inject lateinit var tracker: AnalyticsTracker

    override fun getLayoutId() = R.layout.fragment_landing
    override fun getViewId() = R.id.root

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // loadData runs every time onActivityCreated is called, including after the activity is
        // recreated.
        viewModel.loadData()
    }

    override fun onResume() {
        super.onResume()
        tracker.track(AnalyticsTracker.Screen.BARFINDER_SPLASH, requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }
        binding.findBarsButton.setOnClickListener {
            // The age check is reset before navigating to the map.
            viewModel.resetAgeCheck()
            navigate(LandingFragmentDirections.actionLandingToMap())
        }
        binding.swipeRefresh.setOnRefreshListener {
            // Refreshing only clears the spinner and does not reload data.
            binding.swipeRefresh.isRefreshing = false
        }
    }
}
