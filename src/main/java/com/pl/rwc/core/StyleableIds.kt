/*
 * Exposes the main module's styleable arrays and attribute indexes for the core custom views, read
 * through getters on each call.
 */
package com.pl.rwc.core

import com.telvidor.main.R

/** The styleables of the core views. */
object StyleableIds {
    val MoreMenuItemView: IntArray get() = R.styleable.MoreMenuItemView
    val RwcButton: IntArray get() = R.styleable.RwcButton
    /**
     * An index into the RwcButton array, read from the TypedArray that obtainStyledAttributes
     * returns for that array.
     */
    val RwcButton_android_text: Int get() = R.styleable.RwcButton_android_text
    val RwcButton_android_src: Int get() = R.styleable.RwcButton_android_src
    val GlideImageView: IntArray get() = R.styleable.GlideImageView
    val GlideImageView_glideImg: Int get() = R.styleable.GlideImageView_glideImg
}
