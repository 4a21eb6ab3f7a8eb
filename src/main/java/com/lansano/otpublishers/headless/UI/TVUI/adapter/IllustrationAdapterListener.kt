package com.lansano.otpublishers.headless.UI.TVUI.adapter

/** What a screen listing a group's IAB illustrations hears from its rows. */
interface IllustrationAdapterListener {
    fun onSelectionCleared()

    fun onItemToggled(position: Int, isActive: Boolean, otherItem: Boolean)

    fun onItemSelected(position: Int)
}
