/*
 * Profile click event that carries the Context the click happened in.
 */
package app.teamselection

import android.content.Context
import app.refresh.UiEventSource

data class ProfileClicked(val context: Context): MyTeamEvent(), UiEventSource
