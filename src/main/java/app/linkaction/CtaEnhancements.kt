package app.linkaction

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How a call to action is animated, and whether its swipe-up icon animates with it. */
@Parcelize
data class CtaEnhancements(
    val animationType: CtaAnimationType?,
    val shouldAnimateIcon: Boolean,
) : Parcelable
