/*
 * Zero-argument supplier whose kind, fixed at construction, selects what invoke returns. It can
 * return states from ComposerUtils.createState, new NavRoute objects, shared INSTANCE objects,
 * style objects from the player button style classes, a horizontal LinearLayoutManager or a boxed
 * zero. Kinds 3, 4, 5, 6 and 17 always throw IllegalStateException, so invoking a supplier of
 * those kinds reports that the named value was not provided.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import auth.LoginEffect;

import kotlin.Unit;

import com.ixsafen.blazesdk.features.videos.widgets.row.BlazeVideosWidgetRowView;
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerButtonsStyle;
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerButtonsStyle;

import app.dispatch.ComposerUtils;
import dispatch.StatePolicies;

import effects.ScreenEffect;

import app.nav.MainDestination;
import app.nav.RootDestination;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;

import login.RootRoute;

import navigation.NavRoute;

import player.PlayerConfig;
import player.PlayerEvents;
import player.ScreenState;

import app.profile.ProfileEffect;

import app.splash.NavigateToNextScreen;
import app.splash.NavigateUpEffect;

import app.tabs.TabStateHolder;

import watch.WatchDestination;
import watch.WatchMainDestination;

public final class ProviderSupplier implements Function0 {
    public final int kind;
    /**
     * Only the Context constructor sets this; suppliers made with the int constructor keep it
     * null.
     */
    private Context context;

    public ProviderSupplier(int i) {
        this.kind = i;
    }

    /**
     * The context is kept for the layout manager; this constructor always builds kind 9.
     */
    public ProviderSupplier(Context context) {
        this.kind = 9;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kinds 0 and 1 start a state at false and kind 2 starts one at null, all with the
                // same policy; createState is called again on every invoke.
                return ComposerUtils.createState(Boolean.FALSE, StatePolicies.policy);
            case 1:
                return ComposerUtils.createState(Boolean.FALSE, StatePolicies.policy);
            case 2:
                return ComposerUtils.createState(null, StatePolicies.policy);
            case 3:
                throw new IllegalStateException("No RwcColorScheme provided." + "Ensure RwcTheme() or getRwcThemeCompositionLocal() are called" + "in accordance with your setup.");
            case 4:
                throw new IllegalStateException("No LocalRwcShapes provided" + "Ensure RwcTheme() or getRwcThemeCompositionLocal() are called" + "in accordance with your setup.");
            case 5:
                throw new IllegalStateException("No LocalRwcShapes provided" + "Ensure RwcTheme() or getRwcThemeCompositionLocal() are called" + "in accordance with your setup.");
            case 6:
                throw new IllegalStateException("No LocalRwcTypography provided" + "Ensure RwcTheme() or getRwcThemeCompositionLocal() are called" + "in accordance with your setup.");
            case 7:
                // Each route kind builds a new NavRoute on every call from a name, a destination
                // object and an empty annotation array.
                return new NavRoute("explore_main", MainDestination.INSTANCE, new Annotation[0]);
            case 8:
                return new NavRoute("explore", RootDestination.INSTANCE, new Annotation[0]);
            case 9:
                int ignored = BlazeVideosWidgetRowView.W;
                // Orientation 0 is LinearLayoutManager.HORIZONTAL and reverseLayout is false; the
                // manager is built from the stored context.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, 0, false);
                return linearLayoutManager;
            case 10:
                return ProfileEffect.INSTANCE;
            case 11:
                return new NavRoute("login_root", RootRoute.INSTANCE, new Annotation[0]);
            case 12:
                return PlayerEvents.INSTANCE;
            case 13:
                return ScreenState.INSTANCE;
            case 14:
                return PlayerConfig.INSTANCE;
            case 15:
                // Autoboxed to Integer 0, since invoke returns Object.
                return 0;
            case 16:
                return LoginEffect.INSTANCE;
            case 17:
                throw new IllegalStateException("No ToolbarController provided");
            case 18:
                return new NavRoute("watch_main", WatchMainDestination.INSTANCE, new Annotation[0]);
            case 19:
                return new NavRoute("watch", WatchDestination.INSTANCE, new Annotation[0]);
            case 20:
                return ScreenEffect.INSTANCE;
            case 21:
                return BlazeMomentsPlayerButtonsStyle.a();
            case 22:
                return BlazeMomentsPlayerButtonsStyle.b();
            case 23:
                return BlazeStoryPlayerButtonsStyle.a();
            case 24:
                return BlazeStoryPlayerButtonsStyle.b();
            case 25:
                return Unit.INSTANCE;
            case 26:
                // Uses route.RootRoute, a different class from the imported login.RootRoute used
                // by kind 11 and by the default branch.
                return new NavRoute("main_root", route.RootRoute.INSTANCE, new Annotation[0]);
            case 27:
                return TabStateHolder.INSTANCE;
            case 28:
                return NavigateUpEffect.INSTANCE;
            default:
                // Any kind outside 0 to 28, such as 29 or a negative value, gets a new
                // NavigateToNextScreen for login.RootRoute.
                return new NavigateToNextScreen(RootRoute.INSTANCE);
        }
    }
}
