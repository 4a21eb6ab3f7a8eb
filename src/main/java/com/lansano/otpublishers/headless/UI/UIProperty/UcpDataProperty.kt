package com.lansano.otpublishers.headless.UI.UIProperty

import androidx.recyclerview.widget.ConsentTextProperty
import com.lansano.otpublishers.headless.UI.DataModels.UcPurpose

/** What the UC purposes screen shows, parsed from the stored universal-consent data. */
class UcpDataProperty {
    var titleText: String? = null
    var mainTextProperty: ConsentTextProperty? = null
    var mainInfoTextProperty: ConsentTextProperty? = null
    var showPoweredBy: Boolean = false
    var filterList: ArrayList<UcPurpose>? = null
}
