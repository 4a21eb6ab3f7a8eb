/*
 * Repositions the moments overlays once, after the first layout change of the view it is attached
 * to. It clones the root's constraints and anchors the icons and body-text containers to the
 * player's bottom when the CTA sits far enough below the player. Otherwise it hands off to
 * layoutCtaBelowProgress. In both cases it then sets CTA visibility and applies the set back to
 * the root.
 */
package app.moments;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

import app.blaze.binding.MomentsBinding2;

import moments.MomentsViewHolder;

import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle;

public final class ContainerLayoutListener implements View.OnLayoutChangeListener {
    public final boolean $expanded;
    public final int $margin;
    public final int $minOverlapPx;
    public final BlazeMomentsPlayerStyle $style;
    public final MomentsBinding2 $this_togglePlayer;
    public final MomentsViewHolder this$0;

    public ContainerLayoutListener(MomentsBinding2 binding, int minOverlapPx, int margin, MomentsViewHolder viewHolder, BlazeMomentsPlayerStyle style, boolean expanded) {
        this.$this_togglePlayer = binding;
        this.$minOverlapPx = minOverlapPx;
        this.$margin = margin;
        this.this$0 = viewHolder;
        this.$style = style;
        this.$expanded = expanded;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing itself first makes the adjustment one-shot, so the layout pass caused by
        // applyTo does not run it again.
        v.removeOnLayoutChangeListener(this);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this.$this_togglePlayer.rootView);
        // Enough room below the player: pin the overlays to the player's bottom edge
        if (this.$this_togglePlayer.momentsCta.getTop() >= this.$this_togglePlayer.playerContainer.getBottom() + this.$minOverlapPx) {
            // Side 4 is ConstraintSet.BOTTOM, and the margin is applied between the two bottom
            // edges.
            constraintSet.connect(this.$this_togglePlayer.momentsIconsContainer.getId(), 4, this.$this_togglePlayer.playerContainer.getId(), 4, this.$margin);
            constraintSet.connect(this.$this_togglePlayer.momentsBodyTextViewShadingContainer.getId(), 4, this.$this_togglePlayer.playerContainer.getId(), 4, this.$margin);
            // Side 7 is ConstraintSet.END.
            this.this$0.setCtaHorizontalAlignment(constraintSet, this.$style, this.$this_togglePlayer.playerContainer.getId(), 7);
        } else {
            MomentsViewHolder.Companion.layoutCtaBelowProgress(this.this$0, constraintSet, this.$style, this.$expanded);
        }
        this.this$0.setCtaVisibility(constraintSet, this.$expanded);
        constraintSet.applyTo(this.$this_togglePlayer.rootView);
    }
}
