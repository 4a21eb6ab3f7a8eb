package com.pl.rwc.core.backstack

import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector

/**
 * The base of the activities that inject themselves from a Dagger component. The component also
 * sets [fragmentInjector], which injects the activity's fragments when they attach
 * (see [com.pl.rwc.core.base.BaseFragment]).
 */
abstract class BaseDaggerActivity : AppCompatActivity(), HasAndroidInjector {

    var fragmentInjector: AndroidInjector<Any> = AndroidInjector { }

    override fun androidInjector(): AndroidInjector<Any> = fragmentInjector
}
