package app.brightcove.player

/**
 * What the player tells its screen: the media played to its end, or playback failed.
 */
sealed class CallbackItem : PlayerUiEvent() {
    object MediaMetadataUpdate : CallbackItem()
    object Error : CallbackItem()
}
