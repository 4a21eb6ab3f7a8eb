/*
 * A lifecycle observer bound to one image request. When released it cancels the request's job,
 * lets the target release, clears the target, then passes observers to the request's lifecycle.
 * Release is reached through onDestroy in ImageTargetLifecycle, so destroying the owner triggers
 * this teardown.
 */
package app.image3;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.q_2;

import app.image.target.ImageViewTarget;
import app.imageloader2.ImageLoaderUtils;

import cache.MemoryCache;

import kotlinx.coroutines.Job;

import request.ImageRequestParams;

public final class ImageLifecycleObserver extends ImageTargetLifecycle {
    public final MemoryCache memoryCache;
    public final ImageRequestParams params;
    public final ImageTarget target;
    public final Job job;

    public ImageLifecycleObserver(MemoryCache memoryCache, ImageRequestParams imageRequestParams, ImageTarget imageTarget, Job job) {
        this.memoryCache = memoryCache;
        this.params = imageRequestParams;
        this.target = imageTarget;
        this.job = job;
    }

    @Override
    public final void release() {
        this.job.cancel(null);
        this.target.onRelease();
        ImageLoaderUtils.clear(this.target);
        ImageRequestParams imageRequestParams = this.params;
        q_2 lifecycle = imageRequestParams.lifecycle;
        ImageViewTarget imageViewTarget = imageRequestParams.target;
        // The request's view target is passed to lifecycle.c only when it is itself a
        // LifecycleObserver. This observer is always passed afterwards.
        if (imageViewTarget instanceof LifecycleObserver) {
            lifecycle.c((LifecycleObserver) imageViewTarget);
        }
        lifecycle.c(this);
    }
}
