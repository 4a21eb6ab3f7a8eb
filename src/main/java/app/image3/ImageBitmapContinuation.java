/*
 * A continuation object for a suspending ImageTargetHandler.onError call. Its mutable public
 * fields are open for the handler to hold a bitmap, cache key, request and values between steps.
 */
package app.image3;

import android.graphics.Bitmap;

import cache.CacheKey;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import request.ImageFetchRequest;

public final class ImageBitmapContinuation extends ContinuationImpl {
    public Bitmap bitmap;
    public CacheKey cacheKey;
    public final ImageTargetHandler handler;
    public ImageFetchRequest request;
    public Object result;
    public Object value;
    public int label;

    public ImageBitmapContinuation(ImageTargetHandler imageTargetHandler, ContinuationImpl continuation) {
        super(continuation);
        this.handler = imageTargetHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // On resume it stores the result and sets the sign bit of label to mark a resume. It then
        // re-enters handler.onError with a null request and this continuation, so the call can
        // pick up where it paused.
        this.label |= Integer.MIN_VALUE;
        return this.handler.onError(null, this);
    }
}
