package gg

import androidx.annotation.StringRes

/** The title and the description above a list section. */
data class SectionHeaderConfig(@StringRes val title: Int, @StringRes val description: Int)
