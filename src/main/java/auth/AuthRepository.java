package auth;

import android.content.Context;

import androidx.datastore.DataStoreDelegateKt;
import androidx.datastore.core.DataStore;

import kotlin.coroutines.Continuation;
import kotlin.properties.ReadOnlyProperty;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.Flow;

public final class AuthRepository {
    public static final AuthRepositoryCompanion Companion = new AuthRepositoryCompanion();

    /**
     * Shared by every instance and built once. Its scope runs on the IO dispatcher with a
     * supervisor job.
     */
    public static final ReadOnlyProperty<android.content.Context, DataStore<UserPreferences>> factory;

    public final Context context;

    public final Flow<String> primaryStore;

    public final Flow<String> secondaryStore;

    /** Whether a user is signed in: true while an access token is stored. */
    public final Flow<Boolean> sessionState;

    static {
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        dispatcher.getClass();
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(job));
        factory = DataStoreDelegateKt.dataStore("user_prefs", EncryptedUserPreferencesSerializer.INSTANCE, null, AuthRepositoryCompanion.noMigrations, scope);
    }

    public AuthRepository(Context context) {
        this.context = context;
        AuthRepositoryCompanion companion = Companion;

        // Both stores map the same DataStore data flow, each with its own mapping variant.
        Flow<UserPreferences> data = AuthRepositoryCompanion.getDataStore(companion, context).getData();
        this.primaryStore = new app.actions.IndexedFlow(data, 1);

        Flow<UserPreferences> data2 = AuthRepositoryCompanion.getDataStore(companion, context).getData();
        this.secondaryStore = new app.actions.IndexedFlow(data2, 2);
        this.sessionState = AuthRepositoryCompanion.signedIn(primaryStore);
    }

    /**
     * Stores policy as the id token through SignInFlow variant 0. It returns COROUTINE_SUSPENDED
     * while the update is pending, else (and as the resumed value) the updated preferences.
     */
    public final Object fetchPolicy(String policy, Continuation<? super UserPreferences> continuation) {
        DataStore<UserPreferences> store = AuthRepositoryCompanion.getDataStore(Companion, context);
        SignInFlow flow = new SignInFlow(0, policy, null);
        return store.updateData(flow, (Continuation) continuation);
    }

    /**
     * Same as fetchPolicy, but uses variant 1, which stores policy as the access token.
     */
    public final Object storePolicy(String policy, Continuation<? super UserPreferences> continuation) {
        DataStore<UserPreferences> store = AuthRepositoryCompanion.getDataStore(Companion, context);
        SignInFlow flow = new SignInFlow(1, policy, null);
        return store.updateData(flow, (Continuation) continuation);
    }
}
