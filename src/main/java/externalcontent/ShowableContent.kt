package externalcontent

import android.os.Parcelable

/**
 * Content a player shows between its own items (an IMA ad: [Ima]); [BlazeExternalContentToShow]
 * carries it through parcels.
 */
interface ShowableContent : Parcelable
