/*
 * Image target that also exposes its current drawable for cross-fades.
 */
package app.transition;

import android.graphics.drawable.Drawable;

import target.ImageTarget;

public interface DrawableTarget extends ImageTarget {
    Drawable getDrawable();
}
