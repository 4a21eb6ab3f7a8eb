/*
 * Static helpers that read player arguments and events from Intents and Bundles through
 * class-typed parcelable lookups, each under a fixed key. The same class also forwards to platform
 * text-layout and back-navigation APIs. All of these calls use the class-typed Intent, Bundle,
 * LineBreakConfig, BoringLayout and OnBackInvokedDispatcher APIs.
 */
package app.tasks2;

import android.content.Intent;
import android.graphics.text.LineBreakConfig;
import android.os.Bundle;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import app.ima.ImaPresenterArgs;
import app.linkaction.CallToAction;
import app.moments.MomentsPlayerArgs;
import app.parcel.ParcelEnum;
import app.videos.VideoPlayerConfig;

import storyplayer.StoryPlayerArgs;

import com.ixsafen.blazesdk.delegates.models.BlazePlayerEvent;
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType;
import com.ixsafen.blazesdk.shared.results.ErrorReason;
import com.ixsafen.blazesdk.style.shared.models.BlazePlayerCustomActionButtonParams;

public abstract class PlayerIntentHelper {

    /**
     * Each Intent getter returns the Parcelable stored under its fixed key as a plain Object, or
     * null when the key is absent, so callers must cast the result.
     */
    public static Object getPlayerType(Intent intent) {
        return intent.getParcelableExtra(
                "player_type",
                BlazePlayerType.class
        );
    }

    public static Object getPlayerEvent(Intent intent) {
        return intent.getParcelableExtra(
                "player_broadcast_on_event_triggered",
                BlazePlayerEvent.class
        );
    }

    public static Object getPlayerEventType(Intent intent) {
        return intent.getParcelableExtra(
                "player_broadcast_event_type",
                ParcelEnum.class
        );
    }

    public static Object getImaPresenterArgs(Intent intent) {
        return intent.getParcelableExtra(
                "ima_presenter_activity_args",
                ImaPresenterArgs.class
        );
    }

    public static Object getTriggerCtaModel(Intent intent) {
        return intent.getParcelableExtra(
                "on_trigger_cta_key_cta_model",
                CallToAction.class
        );
    }

    public static Object getCustomActionButtonParams(Intent intent) {
        return intent.getParcelableExtra(
                "on_custom_action_button_params_key",
                BlazePlayerCustomActionButtonParams.class
        );
    }

    public static Object getDataLoadErrorReason(Intent intent) {
        return intent.getParcelableExtra(
                "on_trigger_data_load_completed_error_reason_key",
                ErrorReason.class
        );
    }

    /**
     * The Bundle getters work the same way with getParcelable; the key spellings differ in case
     * and must match the writer's exactly.
     */
    public static Object getStoriesPlayerArgs(Bundle bundle) {
        return bundle.getParcelable("StoriesPlayerActivityArgs", StoryPlayerArgs.class);
    }

    public static Object getMomentsPlayerArgs(Bundle bundle) {
        return bundle.getParcelable("momentsPlayerActivityArgs", MomentsPlayerArgs.class);
    }

    public static Object getVideosPlayerArgs(Bundle bundle) {
        return bundle.getParcelable("videosPlayerActivityArgs", VideoPlayerConfig.class);
    }

    /**
     * Returns a fresh builder; the caller sets its options and builds it.
     */
    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    /**
     * Passes true for useFallbackLineSpacing and null metrics, so a new Metrics object is
     * allocated. The result is null when the text cannot be laid out as a single boring line.
     */
    public static BoringLayout.Metrics isBoring(CharSequence text, TextPaint paint, TextDirectionHeuristic textDir) {
        return BoringLayout.isBoring(text, paint, textDir, true,  /* metrics= */ null);
    }

    /**
     * useFallbackLineSpacing is taken before ellipsize here but passed last, because that is where
     * the BoringLayout constructor expects it; reordering the arguments would mismatch the types.
     */
    public static BoringLayout newBoringLayout(CharSequence text, TextPaint paint, int width, Layout.Alignment align, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, boolean useFallbackLineSpacing, TextUtils.TruncateAt ellipsize, int ellipsizedWidth) {
        return new BoringLayout(text, paint, width, align, spacingMult, spacingAdd, metrics, includePad, ellipsize, ellipsizedWidth, useFallbackLineSpacing);
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback onBackPressedCallback) {
        // PRIORITY_OVERLAY makes this callback run ahead of default-priority ones.
        dispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                onBackPressedCallback);
    }

    /**
     * Casts without a check, so a non-callback argument throws ClassCastException and null is
     * returned as null.
     */
    public static OnBackInvokedCallback toBackInvokedCallback(Object onBackPressedCallback) {
        return (OnBackInvokedCallback) onBackPressedCallback;
    }
}
