package com.lansano.otpublishers.headless.UI.DataModels

import androidx.recyclerview.widget.ConsentTextProperty

/**
 * What a consent screen shows: its [title] and [description] from the consent data, and the look
 * ([uiProperty]) whose texts take their place where they are set.
 */
class UiDataModel(
    @JvmField val title: String?,
    @JvmField val description: String?,
    @JvmField val uiProperty: UiProperty?,
) {
    /** The screen's title and description as the look sets them. */
    class UiProperty {
        @JvmField
        var titleProperty: ConsentTextProperty? = null

        @JvmField
        var descriptionProperty: ConsentTextProperty? = null
    }
}
