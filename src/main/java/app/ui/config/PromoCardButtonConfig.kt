package app.ui.config

// Promo card buttons never have a shadow; it is reported as a constant false.
data class PromoCardButtonConfig(
    override val title: String, val hasFill: Boolean, val hasOutline: Boolean, val roundedCorners: Boolean,
    val fillColorOverride: List<Any>, val outlineColorOverride: List<Any>,
    val textColorOverride: List<Any>,
    /** Whether the card's button sits at the card's bottom (app/promo5's WrapConstraintLambda); no config sets it. */
    val alignBottom: Boolean = false,
) : ButtonConfig() {

    /**
     * Compares every constructor property. Shadow is left out because it is a constant for this
     * type.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is PromoCardButtonConfig -> false
        title != other.title -> false
        hasFill != other.hasFill -> false
        hasOutline != other.hasOutline -> false
        roundedCorners != other.roundedCorners -> false
        fillColorOverride != other.fillColorOverride -> false
        outlineColorOverride != other.outlineColorOverride -> false
        textColorOverride != other.textColorOverride -> false
        else -> true
    }

    /**
     * Folds in isPaged(), which is always false here. Equal objects still hash the same, and the
     * result keeps the layout of the sibling data classes.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + hasFill.hashCode()
        result = 31 * result + hasOutline.hashCode()
        result = 31 * result + roundedCorners.hashCode()
        result = 31 * result + isPaged().hashCode()
        result = 31 * result + fillColorOverride.hashCode()
        result = 31 * result + outlineColorOverride.hashCode()
        result = 31 * result + textColorOverride.hashCode()
        return result
    }

    /**
     * Prints shadowEnabled=false literally, so the output lines up with the data-class siblings
     * even though no such property exists.
     */
    override fun toString() =
        "PromoCardButtonConfig(title=$title, hasFill=$hasFill, hasOutline=$hasOutline, " +
            "roundedCorners=$roundedCorners, shadowEnabled=false, fillColorOverride=$fillColorOverride, " +
            "outlineColorOverride=$outlineColorOverride, textColorOverride=$textColorOverride)"

    /**
     * There is no shadow parameter, so paging is always off for promo cards.
     */
    override fun isPaged() = false

    /**
     * These getters return the fill, outline and text colour lists, in that order.
     */
    override fun getTags() = fillColorOverride
    override fun getItems() = outlineColorOverride
    override fun getHeaders() = textColorOverride

    override fun isEnabled() = hasFill
    override fun isCached() = hasOutline
    override fun isRefreshable() = roundedCorners

}
