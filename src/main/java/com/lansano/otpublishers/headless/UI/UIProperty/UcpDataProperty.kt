package com.lansano.otpublishers.headless.UI.UIProperty

import androidx.recyclerview.widget.b_2
import com.lansano.otpublishers.headless.UI.DataModels.UcPurpose

/** What the UC purposes screen shows, parsed from the stored universal-consent data. */
class UcpDataProperty {
    var titleText: String? = null
    var mainTextProperty: b_2? = null
    var mainInfoTextProperty: b_2? = null
    var showPoweredBy: Boolean = false
    var filterList: ArrayList<UcPurpose>? = null
}
