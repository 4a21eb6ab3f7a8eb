package com.ixsafen.blazesdk.utils

import android.os.Parcelable

/**
 * The kit's parcelable models: each writes its own fields and reads them back through its CREATOR.
 */
interface BlazeParcelable : Parcelable
