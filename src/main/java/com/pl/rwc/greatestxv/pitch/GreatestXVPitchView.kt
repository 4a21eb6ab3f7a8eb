/*
 * Draws a pitch with 15 player slots. Each slot is tied to a 1-based position by its place in a
 * fixed list. assignPlayers fills each slot from the team's position-keyed selectedPlayers or
 * shows a placeholder. A tap on a slot's background reports its position through onPlayerSelected.
 * bringSelectedToFront raises the highlighted players' slots.
 */
package com.pl.rwc.greatestxv.pitch

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.pl.rwc.core.extensions.loadImage
import com.pl.rwc.greatestxv.GreatestXVIds
import com.pl.rwc.greatestxv.model.GreatestXVTeam
import com.telvidor.main.greatestxv.R

class GreatestXVPitchView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defS: Int = 0
) : ConstraintLayout(context, attr, defS) {

    /**
     * Order matters: list index i is pitch position i + 1, so player1 is position 1 and player15
     * is position 15.
     */
    private val playerViews: List<GreatestXVPlayerOnPitchView>

    /**
     * While this is null, slot taps are ignored.
     */
    var onPlayerSelected: ((index: Int) -> Unit)? = null

    init {
        // Inflating with this view as the root attaches the layout's children here, so the
        // findViewById calls below can find them.
        inflate(context, R.layout.view_greatestxv_pitch, this)

        playerViews = listOf(
            findViewById(GreatestXVIds.player1),
            findViewById(GreatestXVIds.player2),
            findViewById(GreatestXVIds.player3),
            findViewById(GreatestXVIds.player4),
            findViewById(GreatestXVIds.player5),
            findViewById(GreatestXVIds.player6),
            findViewById(GreatestXVIds.player7),
            findViewById(GreatestXVIds.player8),
            findViewById(GreatestXVIds.player9),
            findViewById(GreatestXVIds.player10),
            findViewById(GreatestXVIds.player11),
            findViewById(GreatestXVIds.player12),
            findViewById(GreatestXVIds.player13),
            findViewById(GreatestXVIds.player14),
            findViewById(GreatestXVIds.player15)
        )

        // Pitch positions are 1-based
        playerViews.forEachIndexed { index, playerView ->
            playerView.findViewById<View>(R.id.imgBackground).setOnClickListener {
                onPlayerSelected?.invoke(index + 1)
            }
        }
    }

    /**
     * getOrNull skips positions outside 1 to 15. For example, position 16 maps to index 15 and
     * position 0 maps to index -1; both give null, so nothing moves.
     */
    fun bringSelectedToFront(selectedGreatestXVTeam: GreatestXVTeam) {
        selectedGreatestXVTeam.selectedPlayers.forEach { (position, player) ->
            if (player.isHighlighted()) playerViews.getOrNull(position - 1)?.bringToFront()
        }
    }

    /**
     * Every slot is rewritten, so slots emptied since the last call go back to placeholders. Index
     * 0 looks up key 1; a missing key triggers showPlaceholder.
     */
    fun assignPlayers(selectedGreatestXVTeam: GreatestXVTeam) {
        playerViews.forEachIndexed { index, view ->
            selectedGreatestXVTeam.selectedPlayers[index + 1]?.let {
                view.setPlayer(it)
            } ?: view.showPlaceholder()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // isInEditMode is true in the layout editor preview, where image loading is skipped and
        // only the layout is drawn.
        if (!isInEditMode) {
            findViewById<ImageView>(GreatestXVIds.imgPitch).loadImage(R.drawable.pitch)
        }
    }
}
