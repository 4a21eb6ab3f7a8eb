/*
 * Returns a value chosen by the index fixed at construction. Most cases return route or event
 * singletons, kotlinx ObjectSerializers bound to route objects, small value wrappers or a Compose
 * state; case 20 always throws. Every index above 28, and every negative one, falls to the default
 * branch. That branch reads a generated user id from SharedPreferences, or creates and stores a
 * new one, and returns it as a String.
 */
package app.common;

import app.dispatch.ComposeEmptyKey;
import app.dispatch.ComposerUtils;
import app.matches.route.MainRoute;
import app.navigation5.ListRoot;
import app.promo2.Root;
import app.matches2.DrawerOpenEffect;
import app.navigation6.OpenDrawerMenu;
import app.video3.RootObject;
import app.onboarding.notification.NavigateToExploreEvent;
import app.onboarding.notification.RequestPermissionsEvent;
import app.follow.FollowTeamEvent;
import app.follow.UnfollowTeamEvent;
import app.dispatch4.DispatchStart;
import app.dispatch4.DispatchStop;
import app.dispatch4.DispatchReset;
import app.navigation6.DrawerRoute;
import app.onboarding.notification.NotificationsEnabled;
import app.ui.callbacks.CallbackHolder;
import ui.events.DismissEvent;
import garremex.RootRoute;
import tabs.ProfileTab;
import tabs.SettingsTab;
import play.PlayMainRoute;
import play.PlayRoute;
import values.BoolValue;
import values.IntValue;
import appcontext.AppContextHolder;
import kotlinx.serialization.internal.ObjectSerializer;

import android.content.Context;
import android.content.SharedPreferences;

import text.ComposeUtils;

import com.ixsafen.blazesdk.shared.BlazeSDK;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.util.UUID;

import kotlin.jvm.functions.Function0;

public final class DependencyFactory implements Function0 {
    /**
     * Cases 0 through 28 each return one specific value, and any other value takes the user-id
     * branch, so each instance keeps returning the same kind of result.
     */
    public final int caseIndex;

    public DependencyFactory(int i) {
        this.caseIndex = i;
    }

    @Override
    public final Object invoke() {
        Object obj;
        boolean z = false;
        switch (this.caseIndex) {
            case 0:
                return ListEffectAdd.INSTANCE;
            case 1:
                // Pairs the serial name with the singleton RootRoute instance and no annotations,
                // so encoding writes no fields and decoding yields that same instance.
                return new ObjectSerializer("match_centre", RootRoute.INSTANCE, new Annotation[0]);
            case 2:
                return ProfileTab.INSTANCE;
            case 3:
                return SettingsTab.INSTANCE;
            case 4:
                return new ObjectSerializer("list_root", ListRoot.INSTANCE, new Annotation[0]);
            case 5:
                return CallbackHolder.factory.create();
            case 6:
                return DispatchStart.INSTANCE;
            case 7:
                return DispatchStop.INSTANCE;
            case 8:
                return DispatchReset.INSTANCE;
            case 9:
                return FollowTeamEvent.INSTANCE;
            case 10:
                return UnfollowTeamEvent.INSTANCE;
            case 11:
                return DismissEvent.INSTANCE;
            case 12:
                return NotificationsEnabled.INSTANCE;
            case 13:
                return NavigateToExploreEvent.INSTANCE;
            case 14:
                // Unlike the singleton cases, this builds a new RequestPermissionsEvent on every
                // call.
                return new RequestPermissionsEvent(1);
            case 15:
                return new ObjectSerializer("promo_root", Root.INSTANCE, new Annotation[0]);
            case 16:
                return new ObjectSerializer("matches_main", MainRoute.INSTANCE, new Annotation[0]);
            case 17:
                return new ObjectSerializer("matches", app.matches.route.RootRoute.INSTANCE, new Annotation[0]);
            case 18:
                return new ObjectSerializer("play_main", PlayMainRoute.INSTANCE, new Annotation[0]);
            case 19:
                return PlayRoute.Companion.serializer();
            case 20:
                // Every invoke on an instance built with index 20 throws IllegalStateException and
                // never returns a value.
                throw new IllegalStateException("No LocalAnalytics provided");
            case 21:
                // Creates a new state holding false on each call, so two calls never share one
                // state.
                return ComposerUtils.stateOf(Boolean.FALSE, ComposeEmptyKey.DEFAULT);
            case 22:
                return DrawerOpenEffect.INSTANCE;
            case 23:
                return DrawerRoute.INSTANCE;
            case 24:
                return OpenDrawerMenu.INSTANCE;
            case 25:
                return new ObjectSerializer("bl_video_root", RootObject.INSTANCE, new Annotation[0]);
            case 26:
                return new BoolValue(true);
            case 27:
                return new BoolValue(false);
            case 28:
                return new IntValue(1);
            default:
                // Fallback string written to preferences if Gson's toJson returns null.
                String obj2 = "";
                // Name used on the write path; it is switched to the production store below only
                // when isProd is true, mirroring the read path.
                String str = "blaze_uat_shared_preferences";
                try {
                    String prefsName = BlazeSDK.INSTANCE.isProd() ? "blaze_shared_preferences"
                            : "blaze_uat_shared_preferences";
                    // With no context, sharedPreferences and str2 stay null, and the id counts as
                    // missing.
                    Context context = AppContextHolder.context;
                    SharedPreferences sharedPreferences = null;
                    if (context != null) {
                        sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                    }
                    String str2 = null;
                    if (sharedPreferences != null) {
                        // A missing key yields an empty string rather than null.
                        str2 = sharedPreferences.getString("shared_preferences_generated_user_id", "");
                    }
                    // The id is stored as a JSON string, so a stored value like "abc" with quotes
                    // decodes to abc; Gson returns null for null or empty input, which also counts
                    // as missing.
                    obj = new Gson().fromJson(str2, String.class);
                } catch (Throwable th) {
                    BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(th, null);
                    obj = null;
                }
                String str3 = (String) obj;
                // Both null and blank ids lead to a new one being generated.
                if (str3 == null || ComposeUtils.isBlank(str3)) {
                    z = true;
                }
                if (z) {
                    // The new UUID is returned even if saving it fails below, and in that case the
                    // next call generates yet another id.
                    str3 = UUID.randomUUID().toString();
                    try {
                        if (BlazeSDK.INSTANCE.isProd()) {
                            str = "blaze_shared_preferences";
                        }
                        Context context2 = AppContextHolder.context;
                        SharedPreferences sharedPreferences2 = null;
                        if (context2 != null) {
                            sharedPreferences2 = context2.getSharedPreferences(str, Context.MODE_PRIVATE);
                        }
                        if (sharedPreferences2 != null) {
                            SharedPreferences.Editor edit = sharedPreferences2.edit();
                            if (edit != null) {
                                // Encoding as JSON wraps the id in quotes, matching the fromJson
                                // call on the read path so that the value round-trips.
                                String encode = new Gson().toJson(str3);
                                if (encode != null) {
                                    obj2 = encode;
                                }
                                SharedPreferences.Editor putString = edit.putString("shared_preferences_generated_user_id", obj2);
                                if (putString != null) {
                                    // apply writes the change asynchronously and reports no error
                                    // to this code.
                                    putString.apply();
                                }
                            }
                        }
                    } catch (Throwable th2) {
                        // Write failures are reported, not thrown, so the caller still gets the
                        // generated id.
                        BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(th2, null);
                    }
                }
                return str3;
        }
    }
}
