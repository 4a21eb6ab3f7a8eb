/*
 * Holds a widget entity and block data, with the data defaulting to DefaultParams(""). In init it
 * reads how many benefits to show from the entity's properties.
 */
package app.drarelin

import app.nam.BaseData

import app.nam.DefaultParams

import app.nam.NamWidgetEntity

import app.ui.team.BlockData

internal data class BenefitsBlock(
    override val coreData: NamWidgetEntity,
    override val data: BlockData = DefaultParams(""),
) : BaseData() {

    internal val params: BenefitsParams

    init {
        coreData.properties.run {
            // The count stays a string: an absent key gives "0", and non-numeric text passes
            // through unchanged.
            val benefitsNumberProp = get("benefits-on-display") ?: "0"
            params = BenefitsParams(benefitsNumber = benefitsNumberProp)
        }
    }

    override fun withData(withNewData: BlockData): BaseData =
        copy(data = withNewData)

    override fun toString(): String = "Data(coreData=$coreData, data=$data)"
}
