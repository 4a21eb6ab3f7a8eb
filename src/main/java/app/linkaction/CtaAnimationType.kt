package app.linkaction

/** The animations a call to action can play. */
enum class CtaAnimationType {
    DoublePress,
}
