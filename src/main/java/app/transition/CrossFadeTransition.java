/*
 * Builds TransitionData from the target's current drawable, the request's placeholder and scale
 * mode, and the duration. It hands that data to showResource for an ItemAsset or showPlaceholder
 * for an ItemResource, and any other request type draws nothing.
 */
package app.transition;

import android.graphics.drawable.Drawable;

import drawable.TransitionData;
import request.ItemAsset;
import request.ItemResource;
import request.ItemSource;

public final class CrossFadeTransition implements Transition {
    public final int durationMillis;
    public final ItemSource request;
    public final DrawableTarget target;

    public CrossFadeTransition(DrawableTarget drawableTarget, ItemSource itemSource, int i) {
        this.target = drawableTarget;
        this.request = itemSource;
        this.durationMillis = i;
        if (i <= 0) {
            throw new IllegalArgumentException("durationMillis must be > 0.");
        }
    }

    @Override // app.transition.Transition
    public final void transition() {
        DrawableTarget drawableTarget = this.target;
        Drawable drawable = drawableTarget.getDrawable();
        ItemSource itemSource = this.request;
        // The last flag is true unless the request is an ItemAsset with skipTransition set, so an
        // ItemResource, for example, always passes true.
        TransitionData transitionData = new TransitionData(drawable, itemSource.getPlaceholder(), itemSource.getOptions().scaleMode, this.durationMillis, !(itemSource instanceof ItemAsset) || !((ItemAsset) itemSource).skipTransition);
        if (itemSource instanceof ItemAsset) {
            drawableTarget.showResource(transitionData);
        } else if (itemSource instanceof ItemResource) {
            drawableTarget.showPlaceholder(transitionData);
        }
    }
}
