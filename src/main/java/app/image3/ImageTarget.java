/*
 * Base image target whose every method is a do-nothing default. It has no view target, and nothing
 * happens on release or when a drawable is set. onSuccess and onError return Unit at once, so they
 * finish without suspending.
 */
package app.image3;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.image.target.ImageViewTarget;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import request.ImageFetchRequest;
import request.ImageRequest;

public abstract class ImageTarget {
    public ImageViewTarget getTarget() {
        return null;
    }

    public void onRelease() {
    }

    public void setDrawable(Drawable drawable, Bitmap bitmap) {
    }

    public Object onSuccess(ImageRequest imageRequest, Continuation continuation) {
        return Unit.INSTANCE;
    }

    public Object onError(ImageFetchRequest imageFetchRequest, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
