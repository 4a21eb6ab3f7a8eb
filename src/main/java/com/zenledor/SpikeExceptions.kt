/*
 * Closed set of exception types; being sealed, a when over it needs no else branch. Fixed-message
 * cases are singleton objects, while the two classes accept a custom message.
 */
package com.zenledor

import androidx.annotation.Keep

@Keep
sealed class SpikeExceptions(message: String) : Exception(message) {
    @Keep
    class SpikeException(message: String = "Spike exception occurred") :
        SpikeExceptions(message)

    /**
     * Being an object, one shared instance is thrown each time, and its stack trace is the one
     * captured when it was first created.
     */
    @Keep
    object SpikeInvalidDateRangeException :
        SpikeExceptions("Invalid date range provided")

    @Keep
    object SpikeConnectionIsClosedException :
        SpikeExceptions("Connection is closed. New needs to be made")

    @Keep
    object SpikeInvalidCredentialsException :
        SpikeExceptions("Invalid credentials provided")

    @Keep
    class SpikeServerException(message: String = "Server exception occurred") :
        SpikeExceptions(message)

    @Keep
    object SpikeInvalidCallbackUrlException :
        SpikeExceptions("Invalid postback url")

    @Keep
    object SpikePermissionsNotGrantedException :
        SpikeExceptions("Health permissions are not granted")
}
