package controllers

import android.view.View
import datasource.DataSourceRequest

/** What a tap on a stories kit clips list leads to. */
sealed class ListEvents {
    sealed class OpenEvent : ListEvents() {
        /** Open the clip pager on [storyId] of the collection [dataSourceRequest], from [tileView]. */
        data class ClipPager(val dataSourceRequest: DataSourceRequest, val storyId: String, val tileView: View?) : OpenEvent()
    }
}
