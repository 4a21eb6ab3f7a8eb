package uistate

/** How a Navigate state moves on; only the default way is ever asked for. */
class NavOptions private constructor() {
    companion object {
        fun defaultOptions() = NavOptions()
    }
}
