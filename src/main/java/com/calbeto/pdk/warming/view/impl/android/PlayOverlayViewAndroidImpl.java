/*
 * Draws a centred play button over the player view and reports clicks on it as value-change
 * events. The view starts invisible and detached. The first show adds it to the injected player
 * ViewGroup, filling that area, and installs the click listener; later calls only toggle
 * visibility. show and hide act directly on the main thread and otherwise post to the parent view,
 * since views are changed on the UI thread. The button image is resolved once, on the first draw
 * after attaching: a play_button drawable from the app package if one exists, otherwise a
 * triangle-in-a-ring bitmap sized to the view.
 */
package com.calbeto.pdk.warming.view.impl.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calbeto.event.HasValueChangeHandlers;
import com.calbeto.event.HasValueChangeHandlersTrait;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.warming.view.api.shared.HasOverlayButtonValueChangeHandler;
import com.calbeto.pdk.warming.view.api.shared.OverlayButtonValue;
import com.calbeto.pdk.warming.view.api.shared.PlayOverlayView;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Implementation for an ImageView that contains the "Play" button that is used
 * to overlay over the player.
 */
public class PlayOverlayViewAndroidImpl extends ImageView implements PlayOverlayView, HasOverlayButtonValueChangeHandler {

    private BitmapDrawable overlay;

    /**
     * Holds the registered handlers. The click listener fires through it, and
     * getOverlayButtonValueChangeHandler hands it out so callers can register.
     */
    private final HasValueChangeHandlers<OverlayButtonValue> hasOverlayButtonValueChangeHandlersTrait;

    private ViewGroup parentView;
    /**
     * Set once addToParent runs, so the view is added to its parent only once; until then onDraw
     * draws nothing.
     */
    private Boolean isAddedToParent;

    @Inject
    public PlayOverlayViewAndroidImpl(@Named("playerView") ViewGroup view) {
        super(view.getContext());
        hasOverlayButtonValueChangeHandlersTrait = new HasValueChangeHandlersTrait<OverlayButtonValue>();
        parentView = view;
        isAddedToParent = false;
        setVisibility(INVISIBLE);
    }

    private void addToParent() {
        isAddedToParent = true;
        // MATCH_PARENT in both directions makes the whole player area clickable, not just the
        // button image.
        parentView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hasOverlayButtonValueChangeHandlersTrait.fireEvent(new ValueChangeEvent<OverlayButtonValue>(new OverlayButtonValue()));
            }
        });
    }

    /**
     * Builds a square bitmap whose side is the smaller view dimension, capped so that any side of
     * 400 or more becomes 200. A 1280x720 view gives side 720, which becomes 200; a 300x600 view
     * gives 300. Returns null while the view has no size yet.
     */
    private Bitmap getPlayOverlayBitmap() {

        int width = getWidth();
        int height = getHeight();

        if (width > height)
            width = height;

        // A zero size means the view is not laid out yet, and Bitmap.createBitmap rejects a zero
        // width.
        if (width == 0)
            return null;

        if (width >= 400)
            width = 200;

        Bitmap bitmap;
        Canvas canvas;

        bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        Path path = new Path();

        // The triangle's points are fractions of the side: with side 200 they are (64,45),
        // (64,155) and (164,100).
        path.moveTo((float)(width * .32), (float)(width * .225));
        path.lineTo((float)(width * .32), (float)(width * .775));
        path.lineTo((float)(width * .82), (float)(width * .5));
        path.lineTo((float)(width * .32), (float)(width * .225));
        path.close();

        canvas.drawPath(path, paint);

        Path path2 = new Path();
        Paint paint2 = new Paint();
        paint2.setColor(Color.WHITE);
        // The ring's stroke is 12% of the side and its radius 43%. At side 200 that is a 24-wide
        // stroke around radius 86, reaching 98 from the centre, inside the 100-pixel half side.
        paint2.setStrokeWidth((float)(width * .12));
        paint2.setStyle(Paint.Style.STROKE);
        path2.addCircle((float)(width * .5), (float)(width * .5), width * .43f, Path.Direction.CW);

        canvas.drawPath(path2, paint2);

        return bitmap;
    }

    /**
     * Must run on the UI thread, which show ensures. Only the first call attaches the view and its
     * click listener.
     */
    void doShow() {
        if (!isAddedToParent) {
            addToParent();
        }
        // Ensure visibility
        setVisibility(View.VISIBLE);
    }

    @Override
    public HasValueChangeHandlers<OverlayButtonValue> getOverlayButtonValueChangeHandler() {
        return hasOverlayButtonValueChangeHandlersTrait;
    }

    @Override
    public void hide() {
        // Comparing loopers shows whether the caller is on the UI thread. If not, the change is
        // queued on the parent view's message queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setVisibility(View.INVISIBLE);
        } else {
            parentView.post(new Runnable() {
                @Override
                public void run() {
                    setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isAddedToParent) {
            // The overlay is kept after the first resolution, so later draws reuse it even if the
            // view size changes.
            if (overlay == null) {
                Context theContext = parentView.getContext();
                Resources theResources = theContext.getResources();
                String theName = theContext.getPackageName();
                int theId = theResources.getIdentifier("play_button", "drawable", theName);

                // getIdentifier returns 0 when the package has no drawable named play_button, and
                // that selects the generated bitmap.
                if (theId == 0) {
                    Bitmap theBitmap = getPlayOverlayBitmap();
                    overlay = new BitmapDrawable(theContext.getResources(), theBitmap);
                } else {
                    overlay = (BitmapDrawable)theContext.getResources().getDrawable(theId);
                }
            }
            int overlayWidth = overlay.getIntrinsicWidth();
            int overlayHeight = overlay.getIntrinsicHeight();
            int width = getWidth();
            int height = getHeight();
            // Centres the image. A 1280x720 view with a 200-pixel overlay gives left 540 and top
            // 260.
            int left = (int)((width * .5) - (overlayWidth * .5));
            int top = (int)((height * .5) - (overlayHeight * .5));
            overlay.setBounds(left, top, left + overlayWidth, top + overlayHeight);
            overlay.draw(canvas);

        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public void show() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            doShow();
        } else {
            parentView.post(new Runnable() {
                @Override
                public void run() {
                    doShow();
                }
            });
        }
    }

}
