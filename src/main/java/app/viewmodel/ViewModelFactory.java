/*
 * Builds view models in one of two ways, chosen by kind. With kind 0, source is a NetworkConfig;
 * its two parts, a new MultiLogger and a SavedStateHandle from the extras form a ComponentHolder.
 * A map from class name to provider, an assisted factory table and a creation callback from the
 * extras then decide how the model is made, and a CloseableRegistry check is attached to it. With
 * any other kind, source is an o_2 whose Application yields a component for a CmpViewModel.
 */
package app.viewmodel;

import app.registry.b_2;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.i1_2;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.consent.support.NetworkConfig;
import app.di.ComponentFactory;
import app.di.ComponentHolder;
import app.di.FactoryComponent;
import app.settings.CmpViewModel;
import app.settings.SettingsEntryPoint;
import app.tasks.AccessibilityTextProvider;
import app.util.MultiLogger;

import d.o_2;

import java.io.Closeable;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import nl.TvFocusUtils;

import v10.ProviderRef;

import vl.h1_2;
import vl.s_2;

public final class ViewModelFactory implements i1_2 {
    /**
     * 0 selects the component-backed path; every other value selects the CmpViewModel path.
     */
    public final int kind;
    /**
     * A NetworkConfig when kind is 0, otherwise an o_2; a mismatch fails with ClassCastException
     * at the cast in c.
     */
    public final Object source;

    public ViewModelFactory(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final ViewModel c(Class modelClass, CreationExtras extras) {
        switch (this.kind) {
            case 0: {
                // A new registry is made for each created view model, so each closeable starts
                // with an empty set.
                CloseableRegistry closeableRegistry = new CloseableRegistry();
                NetworkConfig networkConfig = (NetworkConfig) this.source;
                // The SavedStateHandle is created from the extras passed in, so it belongs to this
                // one view model request.
                SavedStateHandle savedStateHandle = SavedStateHandleSupport.createSavedStateHandle(extras);
                ComponentHolder holder = new ComponentHolder((FactoryComponent) networkConfig.first, (ComponentFactory) networkConfig.second, new MultiLogger(), savedStateHandle);
                ComponentHolder factoryComp = (ComponentHolder) b_2.E(AppComponent.class, holder);
                // Calling getClass on the lookup result throws NullPointerException if b_2.E
                // returned null, failing before any binding is read.
                factoryComp.getClass();
                // 30 matches the number of put calls that follow.
                s_2.c(30, "expectedSize");
                // View model class name -> provider of the view model
                AccessibilityTextProvider bindings = new AccessibilityTextProvider(30, 19);
                // Keys must equal modelClass.getName() exactly; a renamed or moved view model
                // class misses here and, without an assisted factory, fails below with
                // IllegalStateException.
                bindings.put("com.telvidor.main.buildlab.ui.screens.article.ArticleViewModel", factoryComp.articleViewModelProvider);
                bindings.put("com.telvidor.main.push_notification.AskNotificationPermissionViewModel", factoryComp.askNotificationPermissionViewModelProvider);
                bindings.put("com.telvidor.main.buildlab.ui.screens.video.BlVideoViewModel", factoryComp.blVideoViewModelProvider);
                bindings.put("com.telvidor.main.video_brightcove.BrightcoveVideoPlayerViewModel", factoryComp.brightcoveVideoPlayerViewModelProvider);
                bindings.put("com.telvidor.main.explore.tabs.ExploreTabFirstNamViewModel", factoryComp.exploreTabFirstViewModelProvider);
                bindings.put("com.telvidor.main.explore.tabs.ExploreTabSecondViewModel", factoryComp.exploreTabSecondViewModelProvider);
                bindings.put("com.telvidor.main.explore.tabs.ExploreTabThirdViewModel", factoryComp.exploreTabThirdViewModelProvider);
                bindings.put("com.telvidor.main.explore.screens.ExploreViewModel", factoryComp.exploreViewModelProvider);
                bindings.put("com.telvidor.main.onboarding.screens.favoriteTeam.FavoriteTeamViewModel", factoryComp.favoriteTeamViewModelProvider);
                bindings.put("com.telvidor.main.buildlab.ui.widgets.featuredvideoplaylist.FeaturedVideoPlaylistViewModel", factoryComp.featuredVideoPlaylistViewModelProvider);
                bindings.put("com.telvidor.main.onboarding.screens.followteams.FollowTeamsViewModel", factoryComp.followTeamsViewModelProvider);
                bindings.put("com.telvidor.main.play.screens.GameViewModel", factoryComp.gameViewModelProvider);
                bindings.put("com.telvidor.main.buildlab.ui.screens.list.ListViewModel", factoryComp.listViewModelProvider);
                bindings.put("com.telvidor.main.login.screen.LoginNamViewModel", factoryComp.loginViewModelProvider);
                bindings.put("com.telvidor.main.main.screens.MainNamViewModel", factoryComp.mainViewModelProvider);
                bindings.put("com.telvidor.main.match_centre.screens.GarreMexViewModel", factoryComp.garreMexViewModelProvider);
                bindings.put("com.telvidor.main.matches.screens.MatchesViewModel", factoryComp.matchesViewModelProvider);
                bindings.put("com.telvidor.main.team.screens.tabs.MyTeamLatestTabNamViewModel", factoryComp.myTeamLatestTabViewModelProvider);
                bindings.put("com.telvidor.main.team.screens.MyTeamViewModel", factoryComp.myTeamViewModelProvider);
                bindings.put("com.telvidor.main.onboarding.screens.notification.NotificationViewModel", factoryComp.notificationViewModelProvider);
                bindings.put("com.telvidor.main.play.screens.PlayViewModel", factoryComp.playViewModelProvider);
                bindings.put("com.telvidor.main.matches.screens.tabs.PoolsTabNamViewModel", factoryComp.poolsTabViewModelProvider);
                bindings.put("com.telvidor.main.buildlab.ui.screens.promo.PromoViewModel", factoryComp.promoViewModelProvider);
                bindings.put("com.telvidor.main.common.base.webview.MelvaRioViewModel", factoryComp.melvaRioViewModelProvider);
                bindings.put("com.telvidor.main.common.base.webview.rwcWebViewscreen.MelvaRioViewModel", factoryComp.melvaRioScreenViewModelProvider);
                bindings.put("com.telvidor.splash.SplashNamViewModel", factoryComp.splashViewModelProvider);
                bindings.put("com.telvidor.main.watch.tabs.WatchTabFirstNamViewModel", factoryComp.watchTabFirstViewModelProvider);
                bindings.put("com.telvidor.main.watch.tabs.WatchTabSecondViewModel", factoryComp.watchTabSecondViewModelProvider);
                bindings.put("com.telvidor.main.watch.tabs.WatchTabThirdViewModel", factoryComp.watchTabThirdViewModelProvider);
                bindings.put("com.telvidor.main.watch.screens.WatchViewModel", factoryComp.watchViewModelProvider);
                // The bindings map is rebuilt on every call to c, reading the providers afresh
                // from factoryComp each time.
                Map map = bindings.build();
                String className = modelClass.getName();
                ProviderRef creatorProvider = (ProviderRef) map.get(className);
                TvFocusUtils key = DelegatingViewModelFactory.factoryKey;
                // Null unless the caller put a creation callback in the extras under
                // DelegatingViewModelFactory.factoryKey.
                Function1 creationCallback = (Function1) extras.get(key);
                ((AppComponent) b_2.E(AppComponent.class, holder)).getClass();
                // Assisted factories are looked up by the same class name as the bindings.
                Map assistedFactories = h1_2.r;
                String assistedKey = modelClass.getName();
                Object assistedFactory = assistedFactories.get(assistedKey);
                ViewModel viewModel;
                // A view model comes either from the plain bindings or from an assisted factory, never both
                if (assistedFactory == null) {
                    // On the plain path a callback with no assisted factory is an error, even if a
                    // provider exists.
                    if (creationCallback != null) {
                        throw new IllegalStateException(("Found creation callback but class " + modelClass.getName() + " does not have an assisted factory specified in @HiltViewModel.").toString());
                    }
                    // No provider and no assisted factory means the class is unknown to this
                    // factory.
                    if (creatorProvider == null) {
                        throw new IllegalStateException(("Expected the @HiltViewModel-annotated class " + modelClass.getName() + " to be available in the multi-binding of @HiltViewModelMap but none was found.").toString());
                    }
                    // The provider's result is cast to ViewModel; a provider of another type fails
                    // here with ClassCastException.
                    viewModel = (ViewModel) creatorProvider.get();
                } else {
                    // On the assisted path a class may not also appear in the plain bindings.
                    if (creatorProvider != null) {
                        throw new AssertionError(("Found the @HiltViewModel-annotated class " + modelClass.getName() + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.").toString());
                    }
                    // The assisted factory cannot be used alone; the caller's callback must turn
                    // it into the view model.
                    if (creationCallback == null) {
                        throw new IllegalStateException(("Found @HiltViewModel-annotated class " + modelClass.getName() + " using @AssistedInject but no creation callback was provided in CreationExtras.").toString());
                    }
                    // The callback receives the assisted factory, and its return value is cast to
                    // ViewModel.
                    viewModel = (ViewModel) creationCallback.invoke(assistedFactory);
                }
                // Both paths reach here, so every kind-0 view model gets this check. It runs when
                // the view model closes its closeables on clear, and throws if that happens off
                // the main thread.
                Closeable closeable = closeableRegistry::ensureEmptyOnMainThread;
                viewModel.addCloseable(closeable);
                return viewModel;
            }
            default: {
                // The extras are stored on the new container's e field and handed to CmpViewModel.
                com.lansano.otpublishers.headless.cmp.ui.tv.adapters.e_2 callbackContainer = new com.lansano.otpublishers.headless.cmp.ui.tv.adapters.e_2(0xe, false);
                callbackContainer.e = extras;
                // The requested modelClass is not consulted on this path; a CmpViewModel is
                // returned for any class.
                Context ctx = ((o_2) this.source).getApplicationContext();
                Application app;
                if (ctx instanceof Application) {
                    app = (Application) ctx;
                } else {
                    Context base = ctx;
                    // Unwraps ContextWrapper layers until an Application appears; for example a
                    // wrapper around the Application takes one getBaseContext step.
                    do {
                        if (!(base instanceof ContextWrapper)) {
                            // Reached when the chain ends in a context that is not a wrapper,
                            // including a null application context, whose message then shows null.
                            throw new IllegalStateException("Could not find an Application in the given context: " + ctx);
                        }
                        base = ((ContextWrapper) base).getBaseContext();
                    } while (!(base instanceof Application));
                    app = (Application) base;
                }
                // The entry point is looked up from the Application and cast to FactoryComponent
                // to reach its factoryComponent.
                SettingsEntryPoint provider = (SettingsEntryPoint) b_2.E(SettingsEntryPoint.class, app);
                ComponentFactory cp = new ComponentFactory(((FactoryComponent) provider).factoryComponent);
                return new CmpViewModel(cp, callbackContainer);
            }
        }
    }
}
