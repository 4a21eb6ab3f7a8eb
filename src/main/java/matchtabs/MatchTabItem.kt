package matchtabs

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** A tab of the Rwc23 match centre: its page, icon and title. */
data class MatchTabItem(val type: MatchTabType, @DrawableRes val icon: Int, @StringRes val text: Int)
