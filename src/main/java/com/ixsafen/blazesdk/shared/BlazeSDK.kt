package com.ixsafen.blazesdk.shared

import android.app.Application
import android.util.Log
import com.ixsafen.blazesdk.delegates.BlazeSDKDelegate
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The kit's entry point: the application it runs in, its API key and environment, and the
 * scopes its background and main-thread work runs in. Every error the kit catches goes to
 * [globalThrowableCatcher].
 */
object BlazeSDK {

    var application: Application? = null

    var apiKey: String = ""

    /** Production and UAT keep separate preferences and hosts. */
    var isProd: Boolean = true

    /** Receives every error the kit catches, with an optional message. */
    var globalThrowableCatcher: (Throwable, String?) -> Unit = { error, message ->
        Log.e("BlazeSDK", message ?: error.toString(), error)
    }

    /** Told of the kit's events and of the errors it reports; null until the app sets one. */
    var sdkDelegate: BlazeSDKDelegate? = null

    private val exceptionHandler = CoroutineExceptionHandler { _, error -> globalThrowableCatcher(error, null) }

    private val scope = CoroutineScope(SupervisorJob() + exceptionHandler)

    fun dispatchOnIO(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(Dispatchers.IO, block = block)

    fun dispatchOnMain(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(Dispatchers.Main, block = block)
}
