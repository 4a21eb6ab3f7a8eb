package com.lansano.otpublishers.headless.UI.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import dispatch.ConsentRepository

/**
 * The vendor list's view model, the second one [ViewModelFactory] builds: the purposes' consent
 * ([c]) and the list's name search [e].
 */
class VendorListViewModel(
    application: Application,
    @JvmField val c: ConsentRepository
) : AndroidViewModel(application) {

    @JvmField var e: String = ""
}
