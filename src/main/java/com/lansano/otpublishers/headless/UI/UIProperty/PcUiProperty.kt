package com.lansano.otpublishers.headless.UI.UIProperty

/**
 * The TV vendor list's look and texts: its background, the filter icon ([logo]), the title's two
 * parts, the label of the tab that switches between the IAB and the Google list, and the text of
 * the row shown when a filter leaves no vendor ([searchBar]).
 */
class PcUiProperty {
    @JvmField
    var backgroundColor: String? = null

    @JvmField
    var logo: IconProperty = IconProperty()

    @JvmField
    var titleStart: String? = null

    @JvmField
    var titleEnd: String? = null

    @JvmField
    var tabLabel: String? = null

    @JvmField
    var searchBar: SearchBarProperty = SearchBarProperty()

    /** The vendor filter's title and apply button. */
    @JvmField
    var filterTitle: String? = null

    @JvmField
    var filterApplyText: String? = null
}

/** The vendor search's text: what the list shows when nothing matches. */
class SearchBarProperty {
    @JvmField
    var label: String? = null
}
