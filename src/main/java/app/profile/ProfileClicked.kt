/*
 * Data event carrying a Context, typed as both MenuComposableBase and UiEventSource.
 */
package app.profile

import android.content.Context
import app.refresh.UiEventSource

data class ProfileClicked(val context: Context) : MenuComposableBase(), UiEventSource
