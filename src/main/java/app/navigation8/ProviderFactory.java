/*
 * A single Function0 whose result is chosen by the integer kind fixed at construction, so one
 * class serves as many zero-argument providers. Depending on kind, invoke builds an
 * ObjectSerializer for a route object, throws IllegalStateException naming something not provided,
 * builds a horizontal LinearLayoutManager, returns Unit or another value, or returns
 * Effect.INSTANCE for any kind without its own case. Only the Context constructor sets context, so
 * with the int constructor kind 12 receives a null context.
 */
package app.navigation8;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.actions.ActionsRegistry;

import app.blaze.ui.BlazeVideosPlayerViewHolder;

import app.selvinia.AdsConfigSelector;

import app.effects.Effect;

import com.ixsafen.blazesdk.features.moments.widgets.row.BlazeMomentsWidgetRowView;
import com.ixsafen.blazesdk.shared.BlazeSDK;

import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;

import x50.a0_2;
import x50.d0_2;
import x50.h_2;
import x50.t_2;
import x50.w_2;

public final class ProviderFactory implements Function0 {
    /**
     * Chooses the branch in invoke; 0 to 26 have their own cases, and every other value, negatives
     * included, falls to default.
     */
    public final int kind;

    /**
     * Read only by kind 12; stays null unless the Context constructor was used.
     */
    private Context context;

    public ProviderFactory(int i) {
        this.kind = i;
    }

    /**
     * The context is kept for the layout manager, and this always builds the layout-manager
     * provider, kind 12.
     */
    public ProviderFactory(Context context) {
        this.kind = 12;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Returned by kinds 2 and 11.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Kinds 0, 1, 10, 23 and 24 each create a new ObjectSerializer for a singleton
                // route object under the given serial name, with no annotations.
                return new ObjectSerializer(
                        "ask_notification_main",
                        MainRoute.INSTANCE,
                        new Annotation[0]);
            case 1:
                return new ObjectSerializer(
                        "ask_notification_root",
                        RootRoute.INSTANCE,
                        new Annotation[0]);
            case 2:
                boolean soundEnabled = BlazeVideosPlayerViewHolder.soundEnabled;
                return unit;
            case 3:
                // Kinds 3 to 9 and 19 to 22 throw on every call; kinds 5 and 6 carry identical
                // messages, so the message alone does not tell them apart.
                throw new IllegalStateException(
                        "No LocalMainNavController provided");
            case 4:
                throw new IllegalStateException(
                        "No LocalFeatureNavigator provided");
            case 5:
                throw new IllegalStateException(
                        "No LocalIntentNavigator provided");
            case 6:
                throw new IllegalStateException(
                        "No LocalIntentNavigator provided");
            case 7:
                throw new IllegalStateException(
                        "No LocalWebViewNavigator provided");
            case 8:
                throw new IllegalStateException(
                        "No LocalParentActivity provided");
            case 9:
                throw new IllegalStateException("No UrlProvider provided");
            case 10:
                return new ObjectSerializer(
                        "main_main",
                        app.navigation9.MainRoute.INSTANCE,
                        new Annotation[0]);
            case 11:
                return unit;
            case 12:
                int i =
                        BlazeMomentsWidgetRowView.W;
                // Orientation 0 is LinearLayoutManager.HORIZONTAL and false keeps items in normal
                // order; a new manager is built on each call.
                return new LinearLayoutManager(this.context, 0, false);
            case 13:
                return d0_2.b;
            case 14:
                return w_2.b;
            case 15:
                return t_2.b;
            case 16:
                return a0_2.b;
            case 17:
                return h_2.b;
            case 18:
                // Kind 18 returns a fresh AdsConfigSelector per call.
                return new AdsConfigSelector();
            case 19:
                throw new IllegalStateException(
                        "No LocalBuildLabColorScheme provided.Ensure BuildLabTheme() or getBuildLabThemeCompositionLocal() are calledin accordance with your setup.");
            case 20:
                throw new IllegalStateException(
                        "No LocalBuildLabTypography providedEnsure BuildLabTheme() or getBuildLabThemeCompositionLocal() are calledin accordance with your setup.");
            case 21:
                throw new IllegalStateException(
                        "No LocalBuildLabShapes providedEnsure BuildLabTheme() or getBuildLabThemeCompositionLocal() are calledin accordance with your setup.");
            case 22:
                throw new IllegalStateException(
                        "No LocalBuildLabDimensions providedEnsure BuildLabTheme() or getBuildLabThemeCompositionLocal() are calledin accordance with your setup.");
            case 23:
                return new ObjectSerializer(
                        "team_main",
                        app.routes2.MainRoute.INSTANCE,
                        new Annotation[0]);
            case 24:
                return new ObjectSerializer(
                        "myteam",
                        app.routes2.RootRoute.INSTANCE,
                        new Annotation[0]);
            case 25:
                return BlazeSDK.b();
            case 26:
                // Kind 26 calls ActionsRegistry.DEFAULT.create() on each invocation.
                return ActionsRegistry.DEFAULT.create();
            default:
                // Any kind outside 0 to 26 returns Effect.INSTANCE instead of throwing.
                return Effect.INSTANCE;
        }
    }
}
