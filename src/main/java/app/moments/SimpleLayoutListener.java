/*
 * Lays out the moments CTA below the progress bar once, after the first layout change of the view
 * it is attached to. Unlike ContainerLayoutListener, it never measures the room under the player
 * and always takes the layoutCtaBelowProgress path. It then applies CTA visibility for the
 * expanded flag and writes the set back to the root.
 */
package app.moments;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintSet;

import app.blaze.binding.MomentsBinding2;

import moments.MomentsViewHolder;

import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle;

public final class SimpleLayoutListener implements View.OnLayoutChangeListener {
    public final boolean $expanded;
    public final BlazeMomentsPlayerStyle $style;
    public final MomentsBinding2 $this_togglePlayer;
    public final MomentsViewHolder this$0;

    public SimpleLayoutListener(MomentsBinding2 binding, MomentsViewHolder viewHolder, BlazeMomentsPlayerStyle style, boolean expanded) {
        this.$this_togglePlayer = binding;
        this.this$0 = viewHolder;
        this.$style = style;
        this.$expanded = expanded;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing itself first keeps this one-shot, so the layout caused by applyTo does not
        // trigger it again.
        v.removeOnLayoutChangeListener(this);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this.$this_togglePlayer.rootView);
        MomentsViewHolder.Companion.layoutCtaBelowProgress(this.this$0, constraintSet, this.$style, this.$expanded);
        this.this$0.setCtaVisibility(constraintSet, this.$expanded);
        constraintSet.applyTo(this.$this_togglePlayer.rootView);
    }
}
