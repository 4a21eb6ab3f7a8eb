/*
 * Shows a downloaded warming image over the player, filling the injected player ViewGroup. The
 * first show attaches the view. Each show with a URL hides the view, cancels any running
 * BitmapLoader and starts a new one. The bitmap is displayed only if that loader is still the
 * current one when it finishes. hide, cancel and a null URL all cancel loading, and hiding is
 * posted to the view's queue.
 */
package com.calbeto.pdk.warming.view.impl.android;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calbeto.pdk.warming.view.api.shared.WarmingImageView;

import javax.inject.Inject;
import javax.inject.Named;

import java.net.URL;

public class WarmingImageViewAndroidImpl extends ImageView implements WarmingImageView {

    /**
     * The loader in flight, or null. cancelLoading clears it, and callbacks compare against it to
     * drop results from stale loaders.
     */
    BitmapLoader loader;
    private ViewGroup parentView;
    private Boolean isAddedToParent;

    @Inject
    public WarmingImageViewAndroidImpl(@Named("playerView") ViewGroup view) {
        super(view.getContext());
        parentView = view;
        isAddedToParent = false;
        setVisibility(INVISIBLE);
    }

    private void addToParent() {
        isAddedToParent = true;
        parentView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void cancelLoading() {
        AsyncTask currentLoader = loader;
        if (currentLoader != null) {
            // Passing true also interrupts the background thread if the download is already
            // running.
            currentLoader.cancel(true);
            loader = null;
        }
    }

    @Override
    public void cancel() {
        cancelLoading();
    }

    @Override
    public void hide() {
        cancelLoading();
        // The visibility change is posted, so it runs on the UI thread after any work already
        // queued there.
        post(new Runnable() {
            @Override
            public void run() {
                WarmingImageViewAndroidImpl.this.setVisibility(INVISIBLE);
            }
        });
    }

    @Override
    public void refresh() {

    }

    @Override
    public void show(URL url) {
        if (!isAddedToParent) {
            addToParent();
        }

        if (url != null) {
            // The view stays invisible until the new bitmap arrives, so the previous image is not
            // shown while loading.
            setVisibility(INVISIBLE);
            // The previous loader is cancelled, and a callback from a loader that is no longer
            // current is ignored.
            cancelLoading();
            // A one-element array lets the anonymous callback refer to its own loader. A loader
            // that has been replaced or cleared since then fails the check, and its bitmap is
            // dropped.
            final BitmapLoader[] current = new BitmapLoader[1];
            current[0] = loader = new BitmapLoader(new BitmapLoader.Callback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (loader != current[0]) {
                        return;
                    }
                    setImageBitmap(bitmap);
                    setVisibility(VISIBLE);
                }

                @Override
                public void onFailure(Throwable t) {

                }
            });
            loader.execute(url);
        } else {
            cancelLoading();
            post(new Runnable() {
                @Override
                public void run() {
                    WarmingImageViewAndroidImpl.this.setVisibility(INVISIBLE);
                }
            });
        }
    }
}
