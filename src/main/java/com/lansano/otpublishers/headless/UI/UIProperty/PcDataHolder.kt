package com.lansano.otpublishers.headless.UI.UIProperty

import androidx.recyclerview.widget.ConsentTextProperty
import colors.ColorPair

/**
 * The TV preference centre's look and texts: page title and description, the summary shown above
 * the purpose groups, the buttons (confirm my choice, accept all, reject all, close, back), the
 * group list's colours and the partners link, and for the vendor list the filter's colours
 * (selected letter range) and accessibility texts.
 */
class PcDataHolder {
    @JvmField
    var backgroundColor: String? = null

    @JvmField
    var pageTitle: String? = null

    @JvmField
    var pageDescription: String? = null

    @JvmField
    var summaryTitleProperty: ConsentTextProperty = ConsentTextProperty(2)

    @JvmField
    var summaryDescriptionProperty: ConsentTextProperty = ConsentTextProperty(2)

    @JvmField
    var confirmMyChoiceProperty: ButtonProperties = ButtonProperties()

    @JvmField
    var acceptAllButtonProperty: ButtonProperties = ButtonProperties()

    @JvmField
    var rejectAllButtonProperty: ButtonProperties = ButtonProperties()

    @JvmField
    var closeButtonProperty: CloseButtonProperty = CloseButtonProperty()

    @JvmField
    var backButtonProperty: IconProperty = IconProperty()

    @JvmField
    var groupListProperty: ColorPair = ColorPair()

    @JvmField
    var vendorListLinkProperty: LinkProperty = LinkProperty()

    @JvmField
    var filterColors: ColorPair = ColorPair()

    @JvmField
    var filterLabel: String? = null

    @JvmField
    var filterDescription: String? = null

    @JvmField
    var selectedText: String? = null

    @JvmField
    var titleDescription: String? = null

    /** The vendor filter's clear button, and what it announces once the filters are cleared. */
    @JvmField
    var clearFiltersText: String? = null

    @JvmField
    var filtersClearedText: String? = null

    /** The vendor's QR code screen: its description ("<X>" stands for the vendor) and spoken text. */
    @JvmField
    var qrCodeContentDescription: String? = null

    @JvmField
    var qrCodeText: String? = null

    /** A group detail sheet's "always active" label. */
    @JvmField
    var alwaysActiveProperty: ConsentTextProperty = ConsentTextProperty(2)

    /** A group detail sheet's text colour: the summary description's. */
    val textProperty: ConsentTextProperty get() = summaryDescriptionProperty

    /** A group detail sheet's links and back button: styled as the confirm button. */
    val buttonProperty: ButtonProperties get() = confirmMyChoiceProperty
}

/** How the preference centre is closed: a close icon, and a continue button shown as a button or a link. */
class CloseButtonProperty {
    @JvmField
    var continueButtonProperty: ButtonProperties = ButtonProperties()

    @JvmField
    var showAsLink: Boolean = false

    @JvmField
    var closeIconProperty: IconProperty = IconProperty()
}

/** An icon button: whether it shows, and what a screen reader says of it. */
class IconProperty {
    @JvmField
    var visibility: Int = android.view.View.VISIBLE

    @JvmField
    var contentDescription: String? = null

    fun getDescription(): String = contentDescription.orEmpty()

    fun description(): String = getDescription()
}

/** A link's text property ([p]: text in g, colour in e). */
class LinkProperty {
    @JvmField
    var p: ConsentTextProperty = ConsentTextProperty(2)
}
