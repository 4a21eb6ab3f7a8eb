package app.style

/** The style variant `PlayerSwitchMaps` switches on: one case, at ordinal 0. */
enum class StyleVariant {
    DEFAULT,
}
