/*
 * Shows a prompt, a progress bar and one text row per named constraint, and marks each row with a
 * success icon or a bullet icon depending on its Boolean. The init block inflates the prompt and
 * bar and binds them, then reads style attributes into icons, margins and bar colors. bindViews
 * must run before prompt is assigned, because the prompt setter touches validationPrompt.
 * Assigning constraints updates visibility and sets the bar's fraction from the share of true
 * values. It then reconciles the row views after the first two children so they follow the map's
 * iteration order, reusing rows by tag.
 */
package com.pl.library.sso.components.validation

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.res.getColorOrThrow
import androidx.core.view.children

import com.pl.library.sso.components.R

import util.DimensionUtils
import w7.ThemeAttrs

class SsoInputValidationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ssoInputValidationStyle
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private var textColor: Int = 0
    private lateinit var progressBar: SsoProgressBar
    private lateinit var successIcon: Drawable
    private lateinit var pointIcon: Drawable
    private var progressBarMargin: Int = 0
    private var constraintItemMargin: Int = 0
    private lateinit var validationPrompt: TextView

    /**
     * Reading gives the prompt view's current text. Setting a blank string hides the prompt view,
     * and any other string shows it.
     */
    var prompt: String
        get() = validationPrompt.text.toString()
        set(value) {
            if (validationPrompt.text.toString() != value) validationPrompt.text = value
            validationPrompt.visibility = if (value.isBlank()) View.GONE else View.VISIBLE
        }

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.sso_widget_validation, this, true)
        bindViews()

        // Values are looked up in the XML attributes first, then in the given default style
        // attribute, then in SsoWidgetInputValidation.
        val a: TypedArray = context.theme.obtainStyledAttributes(
            attrs, R.styleable.SsoInputValidationView, defStyleAttr, R.style.SsoWidgetInputValidation
        )
        // recycle sits in finally so the TypedArray is released even when a lookup below throws.
        try {
            prompt = a.getString(R.styleable.SsoInputValidationView_ssoValidationPrompt).orEmpty()
            textColor = ThemeAttrs.resolveColor(context, R.attr.colorOnBackground);
            // When the style gives no icon, the bundled drawable is loaded instead, and the !!
            // makes a missing resource fail here rather than at first use.
            successIcon =
                a.getDrawable(R.styleable.SsoInputValidationView_ssoValidationSuccessIcon)
                    ?: ResourcesCompat.getDrawable(a.resources, R.drawable.sso_ic_tick, context.theme)!!
            pointIcon =
                a.getDrawable(R.styleable.SsoInputValidationView_ssoValidationPointIcon)
                    ?: ResourcesCompat.getDrawable(a.resources, R.drawable.sso_ic_bullet_point, context.theme)!!
            progressBarMargin =
                a.getDimensionPixelSize(R.styleable.SsoInputValidationView_ssoValidationProgressBarMargin, 0)
            // Row spacing defaults to 8dp when the attribute is absent, while the bar's top margin
            // defaults to 0.
            constraintItemMargin =
                a.getDimensionPixelSize(R.styleable.SsoInputValidationView_ssoValidationConstraintItemMargin, DimensionUtils.dp(8))

            with(progressBar) {
                radius = a.getDimension(R.styleable.SsoInputValidationView_ssoValidationProgressBarRadius, 0f)
                // None of these four colors has a fallback: getColorOrThrow throws if the resolved
                // attributes leave any of them unset.
                noValidationColor = a.getColorOrThrow(R.styleable.SsoInputValidationView_ssoValidationBarColor)
                startValidationColor = a.getColorOrThrow(R.styleable.SsoInputValidationView_ssoValidationBarStartColor)
                midValidationColor = a.getColorOrThrow(R.styleable.SsoInputValidationView_ssoValidationBarMidColor)
                endValidationColor = a.getColorOrThrow(R.styleable.SsoInputValidationView_ssoValidationBarEndColor)
            }
        } finally {
            a.recycle()
        }
    }

    private fun bindViews() {
        validationPrompt = findViewById(R.id.validationPrompt)
        progressBar = findViewById(R.id.progressBar)
    }

    /**
     * Each key is both the row's displayed text and its tag, and each value picks the row's icon.
     */
    var constraints: Map<String, Boolean> = emptyMap()
        set(value) {
            // Visibility is updated before the equality check, so reassigning an equal map still
            // shows or hides the prompt and bar.
            validationPrompt.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
            progressBar.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
            if (field == value) return
            field = value
            // This is the fraction of true values; for example, three keys with two true give 2 /
            // 3 ≈ 0.667.
            progressBar.complete = value.filterValues { it }.size.toFloat() / value.size
            // New layout params are set on every change so that progressBarMargin is applied as
            // the bar's top margin.
            progressBar.layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            ).apply { setMargins(0, progressBarMargin, 0, 0) }

            // Removes items whose tag is no longer a key, keeping the prompt and bar; kept items
            // are reused below, moved to the matching index.
            children
                .filter { it.id != R.id.progressBar && it.id != R.id.validationPrompt }
                .filterNot { value.any { entry -> entry.key == it.tag } }
                .toList()
                .forEach(::removeView)

            val inflater = LayoutInflater.from(context)
            var count = 0
            value.forEach { (key, isValid) ->
                // constraint items follow the prompt and the progress bar
                val childIndex = count + 2
                // Only a TextView already at the target index can be reused in place; any other
                // view there gives null.
                val view: TextView? = if (childIndex < childCount) getChildAt(childIndex) as? TextView else null
                // There are three cases. A row at the index with this tag is reused as is. A row
                // with this tag elsewhere is moved to the index. Otherwise a new row is inflated
                // with the key as text and tag, then inserted at the index.
                val item =
                    if (view?.tag == key) view
                    else (children.firstOrNull { it.tag == key } as? TextView)?.apply {
                        removeView(this)
                        addView(this, childIndex)
                    } ?: (inflater.inflate(R.layout.sso_widget_validation_item, this, false) as TextView).apply {
                        text = key
                        tag = key
                        layoutParams = LinearLayoutCompat.LayoutParams(
                            LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                        ).apply { setMargins(0, constraintItemMargin, 0, 0) }
                        addView(this, childIndex)
                    }
                // The icon is set on every pass so a reused row whose validity flipped swaps
                // between tick and bullet.
                item?.apply {
                    val icon = if (isValid) successIcon else pointIcon
                    // set compound drawable to the left of the text
                    setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                }
                count++
            }
            requestLayout()
        }
}
