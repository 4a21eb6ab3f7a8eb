package com.lansano.otpublishers.headless.cmp.ui.tv.adapters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The activity's retained state: kept across configuration changes like a view model, holding the
 * view-model creation extras that the activity hands over while it lives.
 */
class RetainedStateHolder : ViewModel() {
    @JvmField
    var creationExtras: CreationExtras? = null
}
