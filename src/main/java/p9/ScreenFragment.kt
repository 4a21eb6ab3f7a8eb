package p9

import com.pl.rwc.core.base.BaseFragment

/** The base of the Rwc23 screens' fragments: a [BaseFragment] that shows a whole screen. */
abstract class ScreenFragment : BaseFragment()
