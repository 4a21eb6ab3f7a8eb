/*
 * Story pager variant that passes every configuration change it receives to the view model after
 * the base handling.
 */
package com.torsano.ui.pager

import android.content.res.Configuration

open class StoryPagerActivityTablet : StoryPagerActivity() {
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel.updateConfiguration(newConfig)
    }
}
