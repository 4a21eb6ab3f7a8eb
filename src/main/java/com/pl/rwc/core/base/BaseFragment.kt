package com.pl.rwc.core.base

import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import dagger.android.HasAndroidInjector

/**
 * The base of the screens' fragments. A fragment whose activity is a [HasAndroidInjector] gets
 * its @Inject fields from that activity's component when it is attached.
 */
abstract class BaseFragment : Fragment() {

    override fun onAttach(context: Context) {
        (activity as? HasAndroidInjector)?.androidInjector()?.inject(this)
        super.onAttach(context)
    }

    /** The screen's title, where a pager shows it as a tab; none by default. */
    @StringRes
    open fun getTitleRes(): Int = 0
}
