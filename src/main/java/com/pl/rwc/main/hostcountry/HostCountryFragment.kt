/*
 * Shows the host-country screen: a collapsing toolbar, a tabbed pager fed by the injected pager
 * adapter, and a bar-finder card controlled by a feature toggle. Both injected fields must be set
 * before onViewCreated runs, because that method reads them. onCreateView only inflates the
 * layout. All view lookup and wiring happens afterwards in onViewCreated through requireView().
 */
package com.pl.rwc.main.hostcountry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.pl.rwc.core.base.BaseFragment
import com.pl.rwc.core.config.features.FeatureToggles
import com.pl.rwc.core.navigation.dynamicmodule.DynamicModule
import com.pl.rwc.core.navigator.ModuleNavigator
import com.pl.rwc.core.util.Logger2
import com.pl.rwc.core.util.ViewVisibility
import com.telvidor.main.main.R
import javax.inject.Inject

class HostCountryFragment : BaseFragment() {

    @Inject
    lateinit var viewPagerAdapter: HostCountryPagerAdapter

    @Inject
    lateinit var moduleNavigator: ModuleNavigator<DynamicModule>

    companion object {
        private val logger = Logger2.getLogger(HostCountryFragment::class)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_host_country, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val collapsingToolbarLayout: CollapsingToolbarLayout =
            requireView().findViewById(R.id.collapsing)
        ViewVisibility.reset(collapsingToolbarLayout)

        val toolbar: Toolbar =
            requireView().findViewById(R.id.toolbar)
        ViewVisibility.reset(toolbar)

        val viewPager: ViewPager =
            requireView().findViewById(R.id.viewPager)
        // The adapter must be assigned before setupWithViewPager, because TabLayout builds its
        // tabs from the pager's adapter at that call.
        viewPager.adapter = viewPagerAdapter

        val tabLayout: TabLayout =
            requireView().findViewById(R.id.tabLayout)
        tabLayout.setupWithViewPager(viewPager)

        // With the toggle off, the card is hidden and gets no click listener. With it on, the card
        // stays as laid out, and a tap opens DynamicModule.ScheduleModule through the module
        // navigator.
        if (!FeatureToggles.isHeinekenBarFinderEnabled())
        {
            val cardView : CardView = requireView().findViewById(R.id.heinekenBarFinder)
            ViewVisibility.hide(cardView)
        }
        else
        {
            val cardView : CardView = requireView().findViewById(R.id.heinekenBarFinder)
            cardView.setOnClickListener {
                // requireActivity() is evaluated when the tap happens, so it throws if the
                // fragment has been detached by then.
                moduleNavigator.openModule(
                    DynamicModule.ScheduleModule,
                    requireActivity()
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
