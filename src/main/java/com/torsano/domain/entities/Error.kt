/*
 * Defines the errors this library reports as a sealed hierarchy of exceptions, each subtype fixing
 * its own message and most accepting an optional cause. Both go straight to the Exception
 * constructor, so getMessage returns that subtype's fixed text. Because Error is sealed, a when
 * over it can cover every subtype without an else branch.
 */
package com.torsano.domain.entities

import androidx.annotation.Keep

@Keep
sealed class Error(message: String, cause: Exception? = null) : Exception(message, cause) {

    @Keep
    data class InitiailizationError(override val cause: Exception? = null) :
        Error("Storyteller initialization error. Cannot initialise.", cause)

    @Keep
    data class InvalidAPIKeyError(override val cause: Exception? = null) :
        Error("Storyteller initialization error. Ensure the correct API key is used,", cause)

    @Keep
    data class NetworkTimeoutError(override val cause: Exception? = null) :
        Error("Storyteller initialization error. Ensure the device has access to network.", cause)

    @Keep
    data class JSONParseError(override val cause: Exception? = null) :
        Error("Storyteller initialization error. Problem with parsing settings", cause)

    @Keep
    object InvalidUserError : Error("User id is not valid. Ensure the API key is correct.")

    @Keep
    object ContentNotFoundError :
        Error("Unable to load content for user. Ensure the API key is correct.")

    @Keep
    data class InvalidDeepLinkError(val link: String?) :
        Error("Unable to open content. Ensure $link is a valid Storyteller deep link")

    @Keep
    data class VideoInitializationError(override val cause: Exception) :
        Error("Unable to initialize exo-player. Too many encoders in use", cause)

    @Keep
    data class NetworkError(override val cause: Exception? = null) :
        Error("Problem with getting the data from network. ", cause)

    @Keep
    data class SettingsError(override val cause: Exception? = null) :
        Error("Unable to load settings. Please check connection and try again", cause)

    @Keep
    data class StorytellerError(override val cause: Exception? = null) :
        Error("Unclassified Storyteller exception", cause)

    @Keep
    data class OperationNotOnMainThreadError(override val cause: Exception? = null) :
        Error("This operation should be run on the main thread", cause)

    @Keep
    data class CollectionDoesNotHaveClipWithIdError(override val cause: Exception? = null) :
        Error("Collection does not have clip with id", cause)
}
