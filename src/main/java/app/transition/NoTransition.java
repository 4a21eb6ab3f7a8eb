/*
 * Shows the request's content immediately: an ItemAsset's asset through showResource, an
 * ItemResource's resource through showPlaceholder, and nothing for other request types.
 */
package app.transition;

import request.ItemAsset;
import request.ItemResource;
import request.ItemSource;
import target.ImageTarget;

public final class NoTransition implements Transition {
    public final ItemSource request;
    public final DrawableTarget target;

    public NoTransition(DrawableTarget drawableTarget, ItemSource itemSource) {
        this.target = drawableTarget;
        this.request = itemSource;
    }

    @Override // app.transition.Transition
    public final void transition() {
        ItemSource itemSource = this.request;
        boolean z = itemSource instanceof ItemAsset;
        // Only ImageTarget methods are needed here, so the DrawableTarget's drawable is never
        // read.
        ImageTarget imageTarget = this.target;
        if (z) {
            imageTarget.showResource(((ItemAsset) itemSource).asset);
        } else if (itemSource instanceof ItemResource) {
            imageTarget.showPlaceholder(((ItemResource) itemSource).resource);
        }
    }
}
