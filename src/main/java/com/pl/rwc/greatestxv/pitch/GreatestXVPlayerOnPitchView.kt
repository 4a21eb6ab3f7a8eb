/*
 * Shows one pitch slot of a picked team in one of two states, an empty placeholder or a chosen
 * player. setPlayer fills the headshot, flag, name, captain and hall-of-fame marks, and
 * showPlaceholder hides all of these and brings the position label back. Both paths write the same
 * child views, so the one called last decides what is shown. Children are found by id through
 * findCachedView once the layout is inflated, and the position label and number come from XML
 * attributes at construction.
 */
package com.pl.rwc.greatestxv.pitch

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.RequestOptions
import com.pl.rwc.core.data.entity.greatestxv.Player
import com.pl.rwc.core.extensions.hide
import com.pl.rwc.core.extensions.setImage
import com.pl.rwc.core.extensions.setImageUrl
import com.pl.rwc.core.extensions.show
import com.pl.rwc.greatestxv.GreatestXVIds
import com.pl.rwc.greatestxv.Styleables
import com.pl.rwc.greatestxv.getCountryFlag
import com.telvidor.main.R as CoreR
import com.telvidor.main.greatestxv.R

class GreatestXVPlayerOnPitchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        // Inflation must come first, because every getter below looks up children of this layout
        // and would find no view before it.
        View.inflate(context, R.layout.view_greatestxv_player, this)

        if (attrs != null) {
            applyAttributes(attrs)
        }

        // Only the placeholder drawable is set here; which views are visible is left to the layout
        // until setPlayer or showPlaceholder runs.
        imgPlaceholder.setImage(R.drawable.greatestxv_player_placeholder)
    }

    private fun applyAttributes(attrs: AttributeSet) {
        val a = context.theme.obtainStyledAttributes(
            attrs, Styleables.PlayerOnPitchView, 0, 0
        )

        // Index 0 of the styleable fills the position label and index 1 the position number; the
        // finally block recycles the typed array even if a read throws.
        try {
            tvPositionLabel.text = a.getString(0)
            tvPositionNumber.text = a.getString(1)
        } finally {
            a.recycle()
        }
    }

    /**
     * Order matters for visibility: setImages hides the placeholder and setNameText hides the
     * position label, so after this call only player content is visible.
     */
    fun setPlayer(entity: Player) {
        setImages(entity)
        setNameText(entity)
        setCaptainLayout(entity.isCaptain)
        setHallOfFame(entity)
    }

    fun showPlaceholder() {
        tvPositionLabel.show()

        imgPlaceholder.show()
        imgHeadshot.hide()
        tvPositionNumber.hide()
        imgCountry.hide()
        imgCaptainIcon.hide()
        tvName.hide()
        imgHallOfFame.hide()

        findCachedView(GreatestXVIds.imgHeadShotOutline)
            .setBackgroundResource(R.drawable.greatestxv_headshot_outline_unselected)

        // Captain styling is reset too, so a slot that held a captain goes back to the plain text
        // background and a white name.
        setCaptainLayout(false)
    }

    private fun setImages(entity: Player) {
        imgPlaceholder.hide()
        imgHeadshot.show()
        tvPositionNumber.show()
        imgCountry.show()

        findCachedView(GreatestXVIds.imgHeadShotOutline)
            .setBackgroundResource(R.drawable.greatestxv_headshot_outline_selected)

        imgHeadshot.setImageUrl(entity.imageUrl, RequestOptions().circleCrop())
        imgCountry.setImage(entity.getCountryFlag())
    }

    private fun setNameText(entity: Player) {
        tvPositionLabel.hide()
        tvName.show()
        tvName.text = entity.name
    }

    private fun setHallOfFame(entity: Player) {
        if (entity.isHallOfFame) {
            imgHallOfFame.show()
        } else {
            imgHallOfFame.hide()
        }
    }

    /**
     * True gives the captain icon, the selected text background and a black name; false hides the
     * icon and uses position_bg with a white name.
     */
    private fun setCaptainLayout(isCaptain: Boolean) {
        if (isCaptain) {
            imgCaptainIcon.show()
            findCachedView(GreatestXVIds.textBackground)
                .setBackgroundResource(R.drawable.position_bg_selected)
        } else {
            imgCaptainIcon.hide()
            findCachedView(GreatestXVIds.textBackground)
                .setBackgroundResource(R.drawable.position_bg)
        }

        tvName.setTextColor(ContextCompat.getColor(context, if (isCaptain) CoreR.color.black else CoreR.color.white))
    }

    // XML Id binding

    private val imgHeadshot get() = findCachedView(GreatestXVIds.imgHeadshot) as ImageView
    private val tvPositionNumber get() = findCachedView(GreatestXVIds.tvPositionNumber) as TextView
    private val imgCountry get() = findCachedView(GreatestXVIds.imgCountry) as ImageView
    private val tvPositionLabel get() = findCachedView(GreatestXVIds.tvPositionLabel) as AppCompatTextView
    private val tvName get() = findCachedView(GreatestXVIds.tvName) as AppCompatTextView
    private val imgCaptainIcon get() = findCachedView(GreatestXVIds.imgCaptainIcon) as ImageView
    private val imgPlaceholder get() = findCachedView(GreatestXVIds.imgPlaceholder) as ImageView
    private val imgHallOfFame get() = findCachedView(GreatestXVIds.imgHallOfFame) as ImageView

    // Bookkeeping

    private var viewCache: HashMap<Int, View>? = null

    /**
     * The map is created on first use; each id goes through findViewById once and later calls
     * return the stored view, so the getters stay cheap on repeated access.
     */
    fun findCachedView(id: Int): View {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
