/*
 * Animation that sets a view's layout width and height to fixed values, with no transition.
 */
package com.calbeto.adk.videokernel.impl.android.exoplayer.player.visibility;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class ResizeAnimation extends Animation {
    private final int width;
    private final int height;
    private final View view;

    public ResizeAnimation(View view, int width, int height) {
        this.width = width;
        this.height = height;
        this.view = view;
        setDuration(0); //immediate.  Don't care about a transition
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // The layout params are changed in place and then requestLayout is called. The size is not
        // interpolated, so every frame applies the same final size.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.requestLayout();
    }
}
