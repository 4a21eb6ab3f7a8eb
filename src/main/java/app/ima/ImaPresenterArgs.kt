package app.ima

import android.os.Parcelable
import externalcontent.BlazeExternalContentToShow
import kotlinx.parcelize.Parcelize

/**
 * The IMA presenter activity's arguments, put in its Intent under "ima_presenter_activity_args"
 * (ImaPresenterActivity.ARGS_KEY) and read back by the presenter (as PlayerIntentHelper.getImaPresenterArgs
 * reads them): the ad placed on a player's item.
 */
@Parcelize
class ImaPresenterArgs(val content: BlazeExternalContentToShow) : Parcelable
