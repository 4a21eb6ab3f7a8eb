/*
 * Prefetches images for a list of string sources. Each item becomes an image request whose
 * interceptor, fetcher and decoder all run on the dispatcher held in
 * VideoCacheStore.playablePrefetchScope, and the request is then enqueued on the loader from
 * VideoCacheStore. The coroutine body has no suspension point, so invoke runs the whole loop
 * before it returns.
 */
package app.init;

import android.content.ContextWrapper;

import com.ixsafen.blazesdk.shared.BlazeSDK;

import coroutineinternal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

import coil.request.ImageRequest;

import java.util.ArrayList;
import java.util.List;

import functions.ComposableInvoker2;

import kotlin.ResultKt;
import kotlin.Unit;

import collections.CollectionUtils;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LoadItemsCoroutine extends SuspendLambda implements ComposableInvoker2 {
    public final List items;
    public final ContextWrapper context;

    public LoadItemsCoroutine(List items, ContextWrapper context, Continuation continuation) {
        super(2, continuation);
        this.items = items;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Builds a fresh instance with the same items and context, bound to the new completion;
        // the value argument is not used.
        return new LoadItemsCoroutine(items, context, completion);
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        CoroutineScope scope = (CoroutineScope) value;
        Continuation continuation = (Continuation) completion;
        // Runs the body on a fresh copy and discards its result, so invoke always returns Unit.
        LoadItemsCoroutine loadItems = new LoadItemsCoroutine(items, context, continuation);
        Unit unit = Unit.INSTANCE;
        loadItems.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any request is built.
        ResultKt.throwOnFailure(result);
        ArrayList list = CollectionUtils.toArrayList(items);
        ContextWrapper ctx = this.context;
        // Each element is cast to String here, outside the try, so a non-string item throws
        // instead of being reported.
        for (String item : (ArrayList<String>) list) {
            CoroutineDispatcher scope = VideoCacheStore.playablePrefetchScope;
            // A failure for one item is reported and the remaining items are still enqueued
            try {
                ImageRequest.Builder builder = new ImageRequest.Builder(ctx);
                builder.data(item);
                builder.interceptorDispatcher(scope);
                builder.fetcherDispatcher(scope);
                builder.decoderDispatcher(scope);
                ImageRequest built = builder.build();
                VideoCacheStore.getImageLoader(ctx).enqueue(built);
            } catch (Throwable error) {
                BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(error, null);
            }
        }
        return Unit.INSTANCE;
    }
}
