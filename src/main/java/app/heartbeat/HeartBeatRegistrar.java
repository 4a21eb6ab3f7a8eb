/*
 * Serves as one component factory for three registrations and picks among them by the id fixed at
 * construction. Id 0 builds a heartbeat controller from the container's Context, the string from
 * the am.g_2 component, the UserAgent set, the rn.b_2 provider and the executor looked up by the
 * qualifier. Id 1 defers to the messaging registrar.
 */
package app.heartbeat;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import im.s_2;

import java.util.concurrent.Executor;

import kh.z1_2;

public final class HeartBeatRegistrar implements im.f_2 {

    public final int factoryId;
    public final s_2 qualifier;

    public HeartBeatRegistrar(s_2 qualifier, int factoryId) {
        this.factoryId = factoryId;
        this.qualifier = qualifier;
    }

    @Override
    public final Object a(z1_2 container) {
        switch (factoryId) {
        case 0:
            return new HeartBeatController((Context) container.a(Context.class), ((am.g_2) container.a(am.g_2.class)).d(), container.i(s_2.a(UserAgent.class)), container.h(rn.b_2.class), (Executor) container.g(qualifier));

        case 1:
            return FirebaseMessagingRegistrar.a(qualifier, container);

        // Any id other than 0 or 1, including a negative one, falls through to the remote-config
        // factory.
        default:
            return RemoteConfigRegistrar.a(qualifier, container);
        }
    }
}
