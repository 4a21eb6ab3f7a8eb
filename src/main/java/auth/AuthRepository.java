package auth;

import android.content.Context;

import f50.g0_2;
import f50.p0_2;
import f50.z1_2;

import i50.s0;

import t4.a0_2;

public final class AuthRepository {
    public static final AuthRepositoryCompanion Companion = new AuthRepositoryCompanion();

    /**
     * Shared by every instance and built once. Its scope runs on p0_2.c with a job made by
     * g0_2.e().
     */
    public static final s4.b_2 factory;

    public final Context context;

    public final flow.ForwardingFlowCollector primaryStore;

    public final flow.ForwardingFlowCollector secondaryStore;

    static {
        m50.d_2 dispatcher = p0_2.c;
        z1_2 job = g0_2.e();
        dispatcher.getClass();
        k50.e_2 scope = g0_2.c(mx.c_2.S(dispatcher, job));
        factory = new s4.b_2(new q10.g_2(), s4.a_2.d, scope);
    }

    public AuthRepository(Context context) {
        this.context = context;
        AuthRepositoryCompanion companion = Companion;

        // Both stores map the same DataStore data flow, each with its own mapping variant.
        s0 data = ((a0_2) AuthRepositoryCompanion.getDataStore(companion, context)).n;
        this.primaryStore = new flow.ForwardingFlowCollector(data, 1);

        s0 data2 = ((a0_2) AuthRepositoryCompanion.getDataStore(companion, context)).n;
        this.secondaryStore = new flow.ForwardingFlowCollector(data2, 2);
    }

    /**
     * Updates the stored preferences through SignInFlow variant 0. It returns COROUTINE_SUSPENDED
     * while the update is pending and the unit value once it is done, never the updated
     * preferences.
     */
    public final Object fetchPolicy(String policy, d20.j_2 continuation) {
        t4.g_2 store = AuthRepositoryCompanion.getDataStore(Companion, context);
        SignInFlow flow = new SignInFlow(0, policy, null);
        Object result =
            ((a0_2) store).k(flow, continuation);
        return result == c20.a_2.COROUTINE_SUSPENDED
            ? result
            : w10.g0_2.a;
    }

    /**
     * Same as fetchPolicy, but uses variant 1, which writes the policy into the first slot of
     * UserPreferences.
     */
    public final Object storePolicy(String policy, d20.j_2 continuation) {
        t4.g_2 store = AuthRepositoryCompanion.getDataStore(Companion, context);
        SignInFlow flow = new SignInFlow(1, policy, null);
        Object result =
            ((a0_2) store).k(flow, continuation);
        return result == c20.a_2.COROUTINE_SUSPENDED
            ? result
            : w10.g0_2.a;
    }
}
