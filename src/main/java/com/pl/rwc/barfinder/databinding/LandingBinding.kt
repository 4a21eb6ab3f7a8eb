/*
 * Looks up the landing layout's toolbar, refresh indicator and Find bars button, and once
 * bindViewModel is called with a lifecycle owner, keeps the indicator and button in step with the
 * view model's loading state.
 */
package com.pl.rwc.barfinder.databinding

import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.pl.rwc.barfinder.landing.LandingViewModel
import com.pl.rwc.core.mvvm.base.ViewModelBinding
import com.telvidor.main.barfinder.R

/**
 * Binding of layout/fragment_landing, written by hand: the refresh indicator shows the view
 * model's loading state, and Find bars waits for the events.
 */
class LandingBinding private constructor(
    private val root: View,
    val toolbar: Toolbar,
    val swipeRefresh: SwipeRefreshLayout,
    val findBarsButton: Button,
) : ViewBinding, ViewModelBinding<LandingViewModel> {

    override fun getRoot(): View = root

    override fun bindViewModel(viewModel: LandingViewModel, owner: LifecycleOwner) {
        // The observer is tied to the owner's lifecycle, and each emitted value sets both views
        // together.
        viewModel.getLoadingState().observe(owner) { loading ->
            swipeRefresh.isRefreshing = loading
            // The button always takes the opposite of the indicator: true spins the indicator and
            // disables the button, and false stops it and enables the button.
            findBarsButton.isEnabled = !loading
        }
    }

    companion object {
        /**
         * Throws at bind time if any of the three ids is missing from the layout.
         */
        @JvmStatic
        fun bind(root: View) = LandingBinding(
            root,
            root.requireViewById(R.id.toolbar),
            root.requireViewById(R.id.swipeRefresh),
            root.requireViewById(R.id.findBarsButton),
        )
    }
}
