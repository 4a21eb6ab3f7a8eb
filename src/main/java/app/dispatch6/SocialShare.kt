package app.dispatch6

/**
 * A share the user picked on the video screen; EventForwarder hands it on as it is or as
 * app.video2.OnShareClicked.
 */
open class SocialShare
