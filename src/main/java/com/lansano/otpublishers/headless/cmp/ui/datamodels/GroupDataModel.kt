package com.lansano.otpublishers.headless.cmp.ui.datamodels

import androidx.recyclerview.widget.ConsentTextProperty
import com.lansano.otpublishers.headless.UI.UIProperty.LinkProperty
import com.lansano.otpublishers.headless.UI.UIProperty.PcDataHolder

/** The preference centre's data: its look ([uiProperty]) and whether the partners link is listed. */
class GroupDataModel {
    @JvmField
    var showPartnersLink: Boolean = false

    @JvmField
    var uiProperty: PcDataHolder = PcDataHolder()

    /** A group's detail sheet shows its consent as a check box (not the on/off pair). */
    @JvmField
    var usesConsentToggles: Boolean = false

    @JvmField
    var categoryProperty: CategoryProperty = CategoryProperty()

    @JvmField
    var consentTitle: String? = null

    @JvmField
    var legitInterestTitle: String? = null

    @JvmField
    var subgroupFlags: SubgroupFlags = SubgroupFlags()
}

/** A group detail sheet's texts: the consent label and on/off status, its links and the subgroups' title. */
class CategoryProperty {
    @JvmField
    var consentLabel: String? = null

    @JvmField
    var activeStatusText: String? = null

    @JvmField
    var inactiveStatusText: String? = null

    @JvmField
    var partnersLink: LinkProperty = LinkProperty()

    @JvmField
    var policyLink: LinkProperty = LinkProperty()

    @JvmField
    var sdkListLink: LinkProperty = LinkProperty()

    @JvmField
    var vendorCountProperty: ConsentTextProperty = ConsentTextProperty(2)

    @JvmField
    var subgroupListTitle: String? = null
}

/** Whether a group detail sheet lists the group's subgroups. */
class SubgroupFlags {
    @JvmField
    var hasSubgroups: Boolean = false
}
