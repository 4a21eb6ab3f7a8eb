package com.lansano.otpublishers.headless.UI

/** What a purposes list tells its screen: a row chosen, or an action's result (1 closes). */
interface PurposeSelectionListener {
    fun notifySelected(position: Int) {}

    fun onActionResult(type: Int) {}
}
