package com.lansano.otpublishers.headless.UI.viewmodel

/**
 * A screen's event callback: hands each event (a consent or notification action) on to the
 * view model's handler it was made for.
 */
class EventCallback(private val onEvent: (Any?) -> Unit) : (Any?) -> Unit {
    override fun invoke(event: Any?) = onEvent(event)
}
