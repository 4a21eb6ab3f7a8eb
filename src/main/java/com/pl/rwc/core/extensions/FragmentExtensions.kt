package com.pl.rwc.core.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

/** Makes [toolbar] the hosting activity's action bar. */
@JvmName("setupWithToolbar")
fun Fragment.setup(toolbar: Toolbar) {
    (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
}

/** Shows or hides the action bar's up button. */
fun Fragment.setHomeEnabled(enabled: Boolean) {
    (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
}

/** Makes [toolbar] the hosting activity's action bar. */
fun setup(fragment: Fragment, toolbar: Toolbar) = fragment.setup(toolbar)

/** Lets [fragment] add items to the options menu. */
@Suppress("DEPRECATION")
fun setup(fragment: Fragment, hasOptionsMenu: Boolean) {
    fragment.setHasOptionsMenu(hasOptionsMenu)
}

/** Shows or hides the action bar's up button. */
fun Fragment.setBackButtonVisible(visible: Boolean) = setHomeEnabled(visible)

/** Shows or hides the action bar's up button. */
fun Fragment.setupBack(enabled: Boolean) = setHomeEnabled(enabled)

/** Shows or hides the action bar's up button. */
fun Fragment.showBackButton(show: Boolean) = setHomeEnabled(show)

/** Makes [toolbar] the hosting activity's action bar. */
fun Fragment.setupToolbar(toolbar: Toolbar) = setup(toolbar)

/** Shows or hides the action bar's up button. */
fun Fragment.setDisplayHomeAsUp(enabled: Boolean) = setHomeEnabled(enabled)

/** Makes [toolbar] the hosting activity's action bar. */
fun Fragment.setSupportActionBar(toolbar: Toolbar) = setup(toolbar)

/** Lets the fragment add items to the options menu before its toolbar is set. */
fun Fragment.prepareToolbar(hasOptionsMenu: Boolean) = setup(this, hasOptionsMenu)

/** Makes [toolbar] the hosting activity's action bar. */
fun Fragment.setToolbar(toolbar: Toolbar) = setup(toolbar)

/** Makes [toolbar] the hosting activity's action bar, with the [logo] in place of its title. */
fun Fragment.initToolbar(toolbar: Toolbar, logo: android.widget.ImageView) {
    setup(toolbar)
    (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowTitleEnabled(false)
    logo.visibility = android.view.View.VISIBLE
}

/** The status bar in the screens' primary colour. */
fun android.app.Activity.applyStatusbarColors() {
    window.statusBarColor = androidx.core.content.ContextCompat.getColor(this, com.telvidor.main.R.color.rwc_primary)
}

/** Keeps the view's content below the status bar. */
fun android.view.View.adjustForStatusBar() = com.pl.rwc.core.util.ViewVisibility.applyStatusBarInset(this)

/** The status bar in the screens' primary colour, under the name the home screen uses. */
fun android.app.Activity.setStatusBarColor() = applyStatusbarColors()

/** Opens [url] in a custom tab whose toolbar is [toolbarColor]. */
fun android.content.Context.launchUrl(url: String, @androidx.annotation.ColorRes toolbarColor: Int) =
    com.pl.rwc.core.util.UrlLauncher.launch(this, url, toolbarColor)

/** The status bar in the colour [colorRes] (transparent lets a screen's header show behind it). */
fun android.app.Activity.setStatusBarColor(@androidx.annotation.ColorRes colorRes: Int) {
    window.statusBarColor = androidx.core.content.ContextCompat.getColor(this, colorRes)
}

/** The status bar back in the screens' primary colour, after a screen that changed it. */
fun android.app.Activity.resetStatusBar() = applyStatusbarColors()

/** Shows the action bar's up button where [backEnabled], for a screen with its own toolbar. */
fun Fragment.withToolbar(backEnabled: Boolean) = setHomeEnabled(backEnabled)
