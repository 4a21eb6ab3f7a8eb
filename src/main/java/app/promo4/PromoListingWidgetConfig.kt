package app.promo4

import app.header.HeaderConfig

/** A promo listing widget's background colour override and header, shared by its configs. */
abstract class PromoListingWidgetConfig(
    open val backgroundColorOverride: List<Any?>,
    open val headerConfig: HeaderConfig
)
