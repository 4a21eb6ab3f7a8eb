package com.lansano.otpublishers.headless.Internal.Event

/** The host's receiver of the consent screens' [ConsentEvent]s. */
fun interface UiEventListener {
    fun onUiEvent(event: ConsentEvent)
}
