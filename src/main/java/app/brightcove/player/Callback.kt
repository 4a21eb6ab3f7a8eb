package app.brightcove.player

/**
 * A view model callback that hands the screen the item it carries.
 */
class Callback(val item: CallbackItem) : () -> Any? {
    override fun invoke(): Any? = item
}
