/*
 * A continuation object for a suspending DrawableTargetHandler.onSuccess call. It keeps a cache
 * key, a request and the resume result for the handler.
 */
package app.image3;

import cache.CacheKey;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import request.ImageRequest;

public final class ImageLoadContinuation extends ContinuationImpl {
    public CacheKey cacheKey;
    public final DrawableTargetHandler handler;
    public ImageRequest request;
    public Object result;
    public int label;

    public ImageLoadContinuation(DrawableTargetHandler drawableTargetHandler, ContinuationImpl continuation) {
        super(continuation);
        this.handler = drawableTargetHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Saves the result and sets label's sign bit to mark a resume. It then re-enters
        // handler.onSuccess with a null request and this continuation.
        return this.handler.onSuccess(null, this);
    }
}
