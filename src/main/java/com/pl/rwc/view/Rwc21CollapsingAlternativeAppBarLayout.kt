/*
 * An app bar that inflates its own collapsing-toolbar layout into itself, then reads custom XML
 * attributes to set the toolbar title, load a branding background through Glide and optionally
 * hide the status bar. The child views are looked up lazily, so they resolve only after the
 * inflate in the init block has added them. An offset listener then fades the logo in step with
 * the collapse.
 */
package com.pl.rwc.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.pl.rwc.R
import com.pl.rwc.core.GlideApp
import kotlin.math.abs
import util.hideStatusBar
import util.intoBackground

class Rwc21CollapsingAlternativeAppBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppBarLayout(context, attrs, defStyleAttr) {

    val toolbar: MaterialToolbar by lazy { findViewById(R.id.materialToolbarRwc21) }
    val collapsing: CollapsingToolbarLayout by lazy { findViewById(R.id.collapsingToolbarLayoutRwc21) }
    /**
     * Nullable, so a layout without this id leaves it null and the offset listener skips the fade
     * through the safe call.
     */
    val rwcLogo: ImageView? by lazy { findViewById<ImageView>(R.id.imageViewRwcLogo) }
    val calendarLogo: ImageView by lazy { findViewById(R.id.imageViewCalendarsLogo) }

    init {
        // Passing this as root attaches the inflated children here, which the lazy lookups depend
        // on.
        View.inflate(this.context, R.layout.rwc_21_layout_collapsing_alt_appbar, this)

        context.theme.obtainStyledAttributes(attrs, R.styleable.Rwc21CollapsingAppBarLayout, 0, 0)
            .apply {
                try {
                    toolbar.title = getString(R.styleable.Rwc21CollapsingAppBarLayout_rwc21_toolbar_title)
                    GlideApp.with(context)
                        .load(getDrawable(R.styleable.Rwc21CollapsingAppBarLayout_backgroundBranding))
                        .intoBackground(this@Rwc21CollapsingAlternativeAppBarLayout)

                    // Defaults to false, so the status bar stays visible unless the attribute is
                    // set.
                    if (getBoolean(R.styleable.Rwc21CollapsingAppBarLayout_rwc21_hide_status_bar, false)) {
                        hideStatusBar()
                    }
                } finally {
                    // Runs in finally so the TypedArray is released even if a read or the Glide
                    // call throws.
                    recycle()
                }
            }

        // Fades the logo out as the bar collapses
        addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            rwcLogo?.alpha = 1 - abs(verticalOffset.toFloat() / totalScrollRange)
        })
    }

}
