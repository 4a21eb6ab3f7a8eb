package com.lansano.otpublishers.headless.cmp.ui.tv.adapters

/** Who a TV list of purpose groups reports to: the list shown again, a row chosen, a row's choice changed. */
interface GroupAdapterListener {
    fun onListRefreshed()

    fun onItemSelected(position: Int)

    fun onPurposeChanged(position: Int, consentGiven: Boolean, legitInterestGiven: Boolean)
}
