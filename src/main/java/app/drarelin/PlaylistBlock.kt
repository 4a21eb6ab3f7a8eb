/*
 * Holds a widget entity and block data, and derives the playlist and placement from the entity's
 * properties at construction, each empty when absent. withData copies with new data, and the copy
 * derives them again.
 */
package app.drarelin

import app.nam.BaseData

import app.nam.NamWidgetEntity

import app.ui.team.BlockData

data class PlaylistBlock(
    override val coreData: NamWidgetEntity,
    override val data: BlockData,
) : BaseData() {
    internal val params: PlaylistParams = PlaylistParams(
        playlist = coreData.properties["playlist"] ?: "",
        placement = coreData.properties["placement"] ?: ""
    )

    override fun withData(withNewData: BlockData): BaseData =
        copy(data = withNewData)

    override fun toString(): String = "Data(coreData=$coreData, data=$data)"
}
