/*
 * Holds a widget entity and its block data, and derives banner settings from the entity's
 * properties when constructed. withData returns a copy, which derives the same settings again from
 * the unchanged entity.
 */
package app.drarelin

import app.nam.BaseData

import app.nam.NamWidgetEntity

import app.ui.team.BlockData

data class BannerBlock(
    override val coreData: NamWidgetEntity,
    override val data: BlockData,
) : BaseData() {
    /**
     * Absent keys give empty strings. The two flags are true only for a case-insensitive "true",
     * so absent or other values give false.
     */
    internal val params: BannerParams = with(coreData.properties) {
        BannerParams(
            title = get("title") ?: "",
            buttonText = get("buttonText") ?: "",
            buttonUrl = get("buttonURL") ?: "",
            isExternal = get("isExternal").toBoolean(),
            playlist = get("playlist") ?: "",
            backgroundEnabled = get("backgroundEnabled").toBoolean(),
        )
    }

    override fun withData(withNewData: BlockData): BaseData =
        copy(data = withNewData)

    override fun toString(): String = "Data(coreData=$coreData, data=$data)"
}
