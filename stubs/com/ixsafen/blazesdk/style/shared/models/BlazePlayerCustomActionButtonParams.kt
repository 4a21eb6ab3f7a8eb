// Stand-in for the video-stories kit's parameters of a player's custom action button (not in the
// tree): sent in a broadcast's intent and handed to the delegate; nothing reads its fields.
package com.ixsafen.blazesdk.style.shared.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class BlazePlayerCustomActionButtonParams : Parcelable
