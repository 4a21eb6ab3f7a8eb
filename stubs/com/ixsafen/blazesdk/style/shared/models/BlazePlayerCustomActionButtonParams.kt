// Stand-in for the video-stories kit's parameters of a player's custom action button (not in the
// tree): sent in a broadcast's intent and handed to the delegate; its callers read its id, which
// names the button's view.
package com.ixsafen.blazesdk.style.shared.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class BlazePlayerCustomActionButtonParams(val id: String) : Parcelable
