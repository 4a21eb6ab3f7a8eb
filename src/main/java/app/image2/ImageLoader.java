/*
 * Keeps, for each display target, the one image action in flight and hands actions to a dispatcher
 * by posting messages to its handler. enqueueAction cancels whatever action the target already
 * had, records the new one in a weak-keyed map and posts message code 1. cancelRequest removes
 * that entry, flags the action canceled and posts code 2; for image views it also detaches any
 * deferred request creator. deliverResult ignores canceled actions and either installs a
 * StoryListener drawable built from the bitmap or only stops the current animation. cancelRequest
 * must be called on the main thread.
 */
package app.image2;

import app.dispatch.ConfigHolder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

public final class ImageLoader {
    public static final MainThreadHandler MAIN_THREAD_HANDLER = new MainThreadHandler(Looper.getMainLooper(), 0, false);
    public static volatile ImageLoader singleton = null;
    public final Context context;
    public final Dispatcher dispatcher;
    public final ConfigHolder cache;
    public final List requestHandlers;
    public final ConsentFragment listener;
    /**
     * Weak keys let an entry disappear once its target is no longer strongly reachable, so a
     * discarded view does not keep its action alive.
     */
    public final WeakHashMap targetToAction;
    public final WeakHashMap targetToDeferredRequest;
    public final ReferenceQueue referenceQueue;

    public ImageLoader(Context context, Dispatcher dispatcher, ConfigHolder picassoCache, ConsentFragment listener) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.cache = picassoCache;
        // Seven handlers are added in a fixed order, with the network handler last, and the list
        // is wrapped as unmodifiable so it cannot change after construction.
        ArrayList arrayList = new ArrayList(7);
        arrayList.add(new ResourceRequestHandler(context, 1));
        arrayList.add(new QrCodeFragment(context));
        arrayList.add(new ContentRequestHandler(context, 0));
        arrayList.add(new ResourceRequestHandler(context, 0));
        arrayList.add(new KnockoutsRouteCompanion(context));
        arrayList.add(new ContentRequestHandler(context, 1));
        arrayList.add(new NetworkRequestHandler(dispatcher.downloader, listener));
        this.requestHandlers = Collections.unmodifiableList(arrayList);
        this.listener = listener;
        this.targetToAction = new WeakHashMap();
        this.targetToDeferredRequest = new WeakHashMap();
        ReferenceQueue referenceQueue = new ReferenceQueue();
        this.referenceQueue = referenceQueue;
        ReferenceCleaner reference = new ReferenceCleaner(referenceQueue, MAIN_THREAD_HANDLER);
        // Each constructed ImageLoader starts its own ReferenceCleaner on the new queue with the
        // shared main-thread handler.
        reference.start();
    }

    public final void cancelRequest(Object target) {
        StringBuilder builder = ImageUtils.SHARED_BUILDER;
        // The check runs before any map is touched because WeakHashMap has no locking of its own.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Method call should happen from the main thread.");
        }

        ImageAction action = (ImageAction) this.targetToAction.remove(target);
        if (action != null) {
            // The flag is set before code 2 is posted, so a deliverResult that runs in the
            // meantime already returns early for this action.
            action.canceled = true;
            // tell the dispatcher to cancel the action
            Handler handler = this.dispatcher.handler;
            handler.sendMessage(handler.obtainMessage(2, action));
        }
        if (target instanceof ImageView) {
            ImageView imageView = (ImageView) target;
            ItemSummary deferredRequestCreator = (ItemSummary) this.targetToDeferredRequest.remove(imageView);
            if (deferredRequestCreator != null) {
                Reference reference = deferredRequestCreator.target;
                ImageView target2 = (ImageView) reference.get();
                // The creator's view reference is already cleared, so there are no listeners left
                // to detach.
                if (target2 == null) {
                    return;
                }
                reference.clear();
                target2.removeOnAttachStateChangeListener(deferredRequestCreator);
                ViewTreeObserver observer = target2.getViewTreeObserver();
                if (observer.isAlive()) {
                    observer.removeOnPreDrawListener(deferredRequestCreator);
                }
            }
        }
    }

    public final void deliverResult(Bitmap bitmap, int loadedFrom, ImageAction action, Exception exception) {
        // A canceled action is dropped without touching the target or the map.
        if (action.canceled) {
            return;
        }
        if (!action.skipMemoryCache) {
            this.targetToAction.remove(action.getTarget());
        }
        if (bitmap != null) {
            // A bitmap paired with loadedFrom 0 is rejected: deliverResult(bmp, 0, action, null)
            // throws AssertionError, while any nonzero value goes on to the view.
            if (loadedFrom == 0) {
                throw new AssertionError("LoadedFrom cannot be null.");
            }
            ImageView imageView = (ImageView) action.target.get();
            if (imageView == null) {
                return;
            }
            Context context = action.request.context;
            int fadeDuration = StoryListener.fadeDuration;
            // The drawable currently on the view is stopped if it animates, then passed into
            // StoryListener together with the bitmap and loadedFrom.
            Drawable placeholder = imageView.getDrawable();
            if (placeholder instanceof Animatable) {
                ((Animatable) placeholder).stop();
            }
            imageView.setImageDrawable(new StoryListener(context, bitmap, placeholder, loadedFrom));
        } else {
            // Without a bitmap no new drawable is set; the only effect is stopping an animating
            // current drawable.
            ImageView placeholderDrawable = (ImageView) action.target.get();
            if (placeholderDrawable != null) {
                Drawable animatable = placeholderDrawable.getDrawable();
                if (animatable instanceof Animatable) {
                    ((Animatable) animatable).stop();
                }
            }
        }
    }

    public final void enqueueAction(ImageAction action) {
        Object target = action.getTarget();
        // A null target skips the map entirely, but the action is still posted to the dispatcher.
        if (target != null) {
            // The cancel is skipped when this same action is already registered, because
            // cancelRequest would remove it and mark it canceled, and re-enqueueing would then
            // cancel itself.
            if (this.targetToAction.get(target) != action) {
                cancelRequest(target);
                this.targetToAction.put(target, action);
            }
        }
        // hand the action to the dispatcher
        Handler handler = this.dispatcher.handler;
        handler.sendMessage(handler.obtainMessage(1, action));
    }
}
