/*
 * Chooses how the video implementation's view is attached to the player view. get always hands the
 * DRM service to the video implementation first. It then returns a no-op when requiresAttach is
 * false, and otherwise an attacher bound to the implementation's view. That attacher adds the view
 * directly on the main thread, and from any other thread posts the add to the view and blocks
 * until it has run.
 */
package com.calbeto.adk.player.di;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calbeto.adk.player.controls.VideoImplementationRequiresAttach;
import com.calbeto.adk.videokernel.impl.android.exoplayer.player.drm.HasDrmService;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public class CanAttachVideoImplementationProvider implements Provider<CanAttachVideoImplementation> {

    private final VideoImplementationRequiresAttach videoImplementationRequiresAttach;
    private final ViewGroup playerView;
    private final HasDrmService hasDrmService;

    @Inject
    public CanAttachVideoImplementationProvider(VideoImplementationRequiresAttach videoImplementationRequiresAttach,
                                                @Named("playerView") ViewGroup playerView,
                                                HasDrmService hasDrmService) {
        this.videoImplementationRequiresAttach = videoImplementationRequiresAttach;
        this.playerView = playerView;
        this.hasDrmService = hasDrmService;
    }

    /**
     * Index 0 inserts the view before the existing children, so they are drawn above it; the view
     * fills the parent and is centred both ways.
     */
    private static void attachView(ViewGroup playerView, View view) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        playerView.addView(view, 0, layoutParams);
    }

    @Override
    public CanAttachVideoImplementation get() {

        // Runs on every get, including the case where no attach is needed.
        videoImplementationRequiresAttach.asVideoImplementation().setDrmService(hasDrmService);

        if (!videoImplementationRequiresAttach.requiresAttach()) {
            return new CanAttachVideoImplementationNoOp();
        }

        // The view is read now and held, so attach adds this view object.
        return new CanAttachVideoImplementationDefaultImpl(videoImplementationRequiresAttach.asVideoImplementation().getView(), playerView);
    }

    private static class CanAttachVideoImplementationNoOp implements CanAttachVideoImplementation {
        @Override
        public void attach() {
        }
    }

    private static class CanAttachVideoImplementationDefaultImpl implements CanAttachVideoImplementation {
        private final View videoImplementationView;
        private final ViewGroup playerView;

        private CanAttachVideoImplementationDefaultImpl(View videoImplementationView, ViewGroup playerView) {

            this.videoImplementationView = videoImplementationView;
            this.playerView = playerView;
        }

        @Override
        public void attach() {

            // On the main thread the view can be added directly; blocking there to wait for a
            // posted task would never let that task run.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                attachView(playerView, videoImplementationView);
            } else {
                // The attacher object itself is the monitor shared by the posted task and the
                // waiting caller.
                final CanAttachVideoImplementationDefaultImpl currentThread = this;
                // A one-element array lets the anonymous Runnable set a flag that the enclosing
                // method can read.
                final boolean[] attached = new boolean[1];

                // attach on the UI thread and block the caller until it is done
                playerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the view's thread about 100 ms after posting.
                        attachView(playerView, videoImplementationView);
                        synchronized (currentThread) {
                            attached[0] = true;
                            currentThread.notifyAll();
                        }
                    }

                }, 100);

                // The wait has no timeout. It loops on the attached flag, so a notify that happens
                // before this wait begins is not lost.
                synchronized (this) {
                    try {
                        while (!attached[0]) {
                            this.wait();
                        }
                    } catch (InterruptedException e) {
                        // After an interruption the wait ends, the stack trace is printed, and
                        // attach returns even if the view has not yet been added.
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
