/*
 * Carries the benefits count as raw text, printed under the label Params.
 */
package app.drarelin

import app.ui.team.BaseParams

data class BenefitsParams(
    val benefitsNumber: String
) : BaseParams() {
    override fun toString(): String = "Params(benefitsNumber=$benefitsNumber)"
}
