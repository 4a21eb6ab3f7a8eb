/*
 * Acts as a single function object whose behaviour is picked by index, with the bound receiver
 * supplying the object each case works on. The cases cover a consent-status lookup, building an
 * HTTP client from optional timeout settings, and moving focus into and out of a focus group. They
 * also cover key lookups on value stores, listener registration on a banner fragment, directional
 * focus search within that fragment, forwarding events to two view models, and applying a
 * pull-to-refresh drag. Each case casts the receiver and argument to the types it expects, so an
 * index must be paired with a matching receiver.
 */
package com.lansano.otpublishers.headless.UI.viewmodel

import android.graphics.Rect
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import com.telvidor.main.onboarding.screens.notification.NotificationViewModel
import com.telvidor.main.push_notification.AskNotificationPermissionViewModel
import focus.FocusDirection
import focus.FocusInterop
import focus.FocusResult
import graphics.AndroidGraphics
import http.HttpClientHolder
import interop.FocusGroupNode
import interop.FocusGroupSupport
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.i_2
import kotlin.math.pow
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import app.onboarding.notification.NotificationEvent
import owner.OwnerSupport
import permission.PermissionEvent
import platform.BannerFragment
import refresh.PullState
import timeout.TimeoutSettings
import values.ValueLookup
import values.ValueMap
import java.util.concurrent.TimeUnit

// Bound function reference that dispatches on index to one of several target methods
class MultiFunctionReference(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, index: Int): i_2(arity, flags, owner, receiver, name, signature), Function1<Any?, Any?> {
    /**
     * Chooses the branch in invoke; any value other than 0 through 11 runs the pull-drag branch.
     */
    val index = index




    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                val it = p1 as String
                val viewModel = receiver as PreferenceCenterViewModel
                // The double-bang throws NullPointerException when the view model holds no SDK.
                return viewModel.sdk!!.getConsentStatusForSDKId(it)
            }

            1 -> {
                // With null settings the client keeps the shared client's timeouts.
                val str = p1 as TimeoutSettings?
                val builder: OkHttpClient.Builder =
                    HttpClientHolder.sharedClient.value.newBuilder()
                // A fresh dispatcher gives this client its own request queue and concurrency
                // limits, while newBuilder still carries over the rest of the shared client's
                // configuration.
                builder.dispatcher(Dispatcher())
                // Redirects are not followed, so 3xx responses reach the caller as they are.
                builder.followRedirects(false)
                builder.followSslRedirects(false)
                builder.retryOnConnectionFailure(true)
                if (str != null) {
                    // Long.MAX_VALUE stands for no timeout, which OkHttp expresses as 0
                    val connectTimeout: Number? = str.connectTimeoutMillis
                    if (connectTimeout != null) {
                        val longValue: Long =
                            connectTimeout.toLong()
                        builder.connectTimeout(
                            if (longValue == Long.MAX_VALUE) 0L else longValue,
                            TimeUnit.MILLISECONDS
                        )
                    }
                    val number: Number? = str.socketTimeoutMillis
                    // The socket timeout sets both the read and write timeouts; for example, 30000
                    // gives 30 seconds for each.
                    if (number != null) {
                        val longValue: Long =
                            number.toLong()
                        val determineCorrectTimeUnit: Long =
                            if (longValue == Long.MAX_VALUE) 0L else longValue
                        builder.readTimeout(
                            determineCorrectTimeUnit,
                            TimeUnit.MILLISECONDS
                        )
                        builder.writeTimeout(
                            determineCorrectTimeUnit,
                            TimeUnit.MILLISECONDS
                        )
                    }
                }
                // Each call builds a new client.
                return builder.build()
            }

            2 -> {
                val direction = (p1 as FocusDirection).value
                val node = receiver as FocusGroupNode
                val view: View = FocusGroupSupport.hostView(node)
                // If the host view or one of its descendants already holds focus, entering needs
                // no work.
                if (view.isFocused
                    || view.hasFocus()
                ) {
                    return FocusResult.PROCEED
                }
                // The owner is cast both to BannerFragment and to View, so it must be both.
                val focusOwner =
                    (OwnerSupport.requireOwner(node) as BannerFragment).focusOwner

                val requireViewValue: View =
                    OwnerSupport.requireOwner(node) as View

                // Focus is requested on the host with a rect derived from the owner and host; the
                // result is PROCEED on success and STOP otherwise.
                return if (FocusInterop.requestFocus(
                        view,
                        FocusInterop.toAndroidDirection(direction),
                        FocusGroupSupport.focusRect(
                            focusOwner,
                            requireViewValue,
                            view
                        )
                    )
                ) FocusResult.PROCEED else FocusResult.STOP
            }

            3 -> {
                val direction = (p1 as FocusDirection).value
                val node = receiver as FocusGroupNode
                val view: View = FocusGroupSupport.hostView(node)

                // Leaving only needs handling while focus is inside the host view.
                if (!view.hasFocus()) {
                    return FocusResult.PROCEED
                }

                val focusOwner =
                    (OwnerSupport.requireOwner(node) as BannerFragment).focusOwner

                val requireViewValue: View =
                    OwnerSupport.requireOwner(node) as View

                // A host that is not a ViewGroup has no children to move between, so focus goes
                // straight to the owner view, and a refusal throws.
                if (view !is ViewGroup) {
                    val requestFocusResult: Boolean = requireViewValue.requestFocus()
                    if (requestFocusResult) {
                        return FocusResult.PROCEED
                    }
                    throw IllegalStateException("host view did not take focus")
                }
                val focusRect: Rect =
                    FocusGroupSupport.focusRect(
                        focusOwner,
                        requireViewValue,
                        view
                    )
                val integer1 = FocusInterop.toAndroidDirection(direction)
                // Directions without an Android equivalent fall back to 130.
                val javaFocusDirection: Int = integer1 ?: 130

                val focusFinder = FocusFinder.getInstance()
                val focusedChild: View? = node.focusedChild
                var next: View? = null
                // The search runs over the owner view, starting from the group's focused child
                // when there is one and otherwise from the focus rect.
                if (focusedChild != null) {
                    next = focusFinder
                        .findNextFocus(
                            requireViewValue as ViewGroup,
                            focusedChild,
                            javaFocusDirection
                        )
                } else {
                    next = focusFinder.findNextFocusFromRect(
                        requireViewValue as ViewGroup,
                        focusRect, javaFocusDirection
                    )
                }

                val childRequestingFocus: View? = next
                // If the next candidate lies inside the host, focus moves to it and STOP is
                // returned, keeping focus in the group; otherwise focus returns to the owner view.
                if (childRequestingFocus != null
                    && FocusGroupSupport.containsDescendant(view, childRequestingFocus)
                ) {
                    childRequestingFocus.requestFocus(javaFocusDirection, focusRect)
                    return FocusResult.STOP
                }

                val requestFocusResult: Boolean = requireViewValue.requestFocus()
                if (requestFocusResult) {
                    return FocusResult.PROCEED
                }
                throw IllegalStateException("host view did not take focus")
            }

            // Cases 4 to 7 pass p1 as the key to the receiver's single-value or all-values lookup.
            4 -> return (receiver as ValueLookup).getValue(p1 as String)
            5 -> return (receiver as ValueLookup).getAllValues(p1 as String)
            6 -> return (receiver as ValueMap).get(p1 as String)
            7 -> return (receiver as ValueMap).getAllValues(p1 as String)
            8 -> {
                val listener = p1 as Function0<*>
                val listeners = (receiver as BannerFragment).endApplyListeners
                // The contains check ignores duplicate registrations, so each listener is stored
                // once.
                if (!listeners.contains(listener)) {
                    listeners.add(listener)
                }
                return Unit
            }
            9 -> {
                val direction = (p1 as FocusDirection).value
                val node = receiver as BannerFragment

                // Directions 7 and 8 return false without searching.
                return if (direction == 7 || direction == 8) false else {

                    // A direction with no Android equivalent throws IllegalStateException.
                    val focusDirection: Int = FocusInterop.toAndroidDirection(direction) ?: error("Invalid focus direction")

                    // The search starts from the fragment's focused bounds when known, and
                    // otherwise from the currently focused view.
                    val rectangle: Rect? = node.focusedBounds()?.let { AndroidGraphics.toAndroidRect(it) }

                    // If no next view is found the result is false; otherwise it is whether the
                    // found view accepted focus.
                    return FocusFinder.getInstance()
                        .let {
                            if (rectangle == null) {
                                it.findNextFocus(
                                    node,
                                    node.findFocus(),
                                    focusDirection
                                )
                            } else {
                                it.findNextFocusFromRect(
                                    node,
                                    rectangle,
                                    focusDirection
                                )
                            }
                        }
                        .let { if (it == null) false else FocusInterop.requestFocus(it, focusDirection, rectangle) }
                }
            }
            // Cases 10 and 11 forward the event unchanged to the matching view model.
            10 -> return (receiver as NotificationViewModel).onEvent(p1 as NotificationEvent)
            11 -> return (receiver as AskNotificationPermissionViewModel).onEvent(p1 as PermissionEvent)
            else -> {
                val delta = (p1 as Number).toFloat()
                val state = receiver as PullState
                val offsetState = state.pullDistance
                val maxState = state.threshold
                // While refreshing, the drag is not consumed, so 0 is returned.
                return if (state.isRefreshing()) {
                    0.0f
                } else {
                    // The new offset is clamped at zero, and appliedOffset is the part of delta
                    // actually consumed: an offset of 10 with a delta of -25 gives newOffset 0 and
                    // returns -10.
                    val newOffset: Float = (offsetState.getValue() + delta)
                        .coerceAtLeast(0.0f)
                    val appliedOffset: Float = newOffset - offsetState.getValue()
                    offsetState.setValue(newOffset)

                    // Beyond the threshold the indicator follows the pull with growing resistance
                    state.indicatorOffset.setValue(
                        if (state.adjustedPull() <= maxState.getValue()) state.adjustedPull() else {
                            // Pull beyond the threshold is measured in thresholds and clamped to
                            // 0..2, and the progress value n minus n squared over 4 rises from 0
                            // to 1. With a threshold of 100 and an adjusted pull of 200, n is 1,
                            // progress is 0.75 and the offset is 175; from 300 on the offset stays
                            // at 200, twice the threshold.
                            val normalizedPull: Float = (Math.abs(
                                state.adjustedPull() / maxState.getValue()
                            ) - 1.0f).coerceIn(0.0f, 2.0f)

                            val intermediateLoadProgress: Float =
                                normalizedPull - normalizedPull.pow(2) / 4

                            val maxExtraOffset: Float = maxState.getValue()
                            val tentativeIndicatorOffset: Float =
                                maxExtraOffset * intermediateLoadProgress

                            val maxIndicatorOffset: Float = maxState.getValue()
                            (maxIndicatorOffset + tentativeIndicatorOffset)
                        }
                    )

                    // Returns the consumed amount, not the raw delta.
                    appliedOffset

                }
            }
        }
    }
}
