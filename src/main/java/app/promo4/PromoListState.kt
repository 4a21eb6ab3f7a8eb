package app.promo4

/**
 * A promo listing widget's state as carousel.model.ConfigMapper builds it: the mapped promos, in
 * the order the mapper returns them, and the widget's config.
 */
data class PromoListState(
    val promos: List<*>?,
    val config: SimplePromoListingWidgetConfig
)
