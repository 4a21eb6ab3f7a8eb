/*
 * Inflates the mascot layout and loads a player placeholder image as soon as the view is
 * constructed. setMascot then fills the view from a MatchMascotEntity by applying the headshot
 * outline background and writing the mascot's name into the name text.
 */
package com.pl.rwc.garremex.landing

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pl.rwc.core.extensions.ImageLoader
import com.pl.rwc.core.domain.entities.MatchMascotEntity
import com.pl.rwc.core.resources.PlaceholderIds
import com.pl.rwc.matchcentreresources.DrawableIds
import com.pl.rwc.matchcentreresources.LayoutIds
import com.pl.rwc.matchcentreresources.NavigationIds

class MatchCenterMascotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Can be called again to rebind another mascot. Each call sets only the outline background and
     * the name text, so the placeholder image loaded in init stays as it is.
     */
    fun setMascot(matchMascotEntity: MatchMascotEntity) {
        setHeadshotOutline()
        setNameText(matchMascotEntity)
    }

    init {
        View.inflate(context, LayoutIds.view_mascots, this)

        // The placeholder is loaded before any mascot is bound, and nothing in this class replaces
        // it afterwards.
        findViewById<ImageView>(NavigationIds.imgPlaceholder)
            .let { ImageLoader.loadImage(it, PlaceholderIds.placeholder_player) }
    }

    private fun setHeadshotOutline() {
        findViewById<View>(NavigationIds.imgHeadShotOutline)
            .setBackgroundResource(DrawableIds.mascot_headshot_outline)
    }

    private fun setNameText(mascot: MatchMascotEntity) {
        findViewById<AppCompatTextView>(NavigationIds.tvName).text = mascot.name
    }
}
