package com.lansano.otpublishers.headless.cmp.ui.datamodels

import com.lansano.otpublishers.headless.UI.UIProperty.PcDataHolder

/** The preference centre's data: its look ([uiProperty]) and whether the partners link is listed. */
class GroupDataModel {
    @JvmField
    var showPartnersLink: Boolean = false

    @JvmField
    var uiProperty: PcDataHolder = PcDataHolder()
}
