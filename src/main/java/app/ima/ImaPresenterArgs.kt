package app.ima

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The IMA presenter activity's arguments, put in its Intent under "ima_presenter_activity_args"
 * (ImaPresenterActivity.ARGS_KEY) and read back with PlayerIntentHelper.getImaPresenterArgs. Its
 * callers only pass it on, so it carries no fields of its own.
 */
@Parcelize
class ImaPresenterArgs : Parcelable
