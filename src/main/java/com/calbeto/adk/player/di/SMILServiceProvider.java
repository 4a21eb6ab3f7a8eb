/*
 * Supplies a SMILService that delegates fetching to SmilServiceServerImpl but re-posts each of its
 * callbacks (success, failure, cancel) as a task on the player thread's executor, so the caller's
 * callback runs there. If that executor is shut down, terminated or rejects the task, the callback
 * does not run. A PlayerException is fired to the exception listener instead. Lifecycle is passed
 * straight through to the wrapped server.
 */
package com.calbeto.adk.player.di;

import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.thread.api.HasPlayerThread;
import com.calbeto.event.ValueChangeEvent;
import com.calbeto.pdk.error.api.HasPlayerExceptionListener;
import com.calbeto.pdk.error.api.PlayerException;
import com.calbeto.pdk.smil.service.api.shared.SMILService;
import com.calbeto.pdk.smil.service.api.shared.SMILServiceValue;
import com.calbeto.pdk.smil.service.impl.server.SmilServiceServerImpl;

import javax.inject.Inject;
import javax.inject.Provider;

import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;

public class SMILServiceProvider implements Provider<SMILService> {
    private final SmilServiceServerImpl smilService;
    private final HasPlayerThread hasPlayerThread;
    private final HasPlayerExceptionListener hasPlayerExceptionListener;

    @Inject
    public SMILServiceProvider(SmilServiceServerImpl smilService,
                               HasPlayerThread hasPlayerThread,
                               HasPlayerExceptionListener hasPlayerExceptionListener) {
        this.smilService = smilService;
        this.hasPlayerThread = hasPlayerThread;
        this.hasPlayerExceptionListener = hasPlayerExceptionListener;
    }

    @Override
    public SMILService get() {
        // A fresh wrapper is built on each call; the module's singleton scope keeps this to one
        // per injector, and every wrapper shares the same server instance.
        return new SMILServiceOnPlayerThread(smilService, hasPlayerThread, hasPlayerExceptionListener);
    }

    private static class SMILServiceOnPlayerThread implements SMILService {
        private final SMILService smilService;
        private final HasPlayerThread hasPlayerThread;
        private final HasPlayerExceptionListener hasPlayerExceptionListener;

        /**
         * The shutdown and terminated checks report early. The catch covers a shutdown between the
         * check and submit, or any other rejection. In every such case the task never runs and the
         * listener receives a PlayerException instead.
         */
        private void submitAsynchronous(final Callable<Object> c){
            if (hasPlayerThread.getPlayerThread().asExecutorService().isShutdown() ||
                    hasPlayerThread.getPlayerThread().asExecutorService().isTerminated()) {
                PlayerException e = new PlayerException("failed to download smil because player thread is shutdown", 0, 0);
                hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(e));
                return;
            }
            try {
                // The returned Future is not kept, so an exception thrown by the callback inside
                // call() stays in that Future and is not rethrown here.
                hasPlayerThread.getPlayerThread().asExecutorService().submit(c);
            } catch (RejectedExecutionException e) {
                hasPlayerExceptionListener.fireEvent(new ValueChangeEvent<PlayerException>(new PlayerException("failed to download smil because player thread is shutdown", 0, 0)));
            }
        }

        @Override
        public CallbackRegistration get(URL url, final Callback callback) {
            // Each server callback is forwarded through submitAsynchronous, so the caller's
            // callback runs later as a player-thread task, and only if the executor accepts it.
            final Callback o = new Callback() {
                @Override
                public void onCancelled(final SMILServiceValue smilServiceValue) {
                    submitAsynchronous(new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            callback.onCancelled(smilServiceValue);
                            return null;
                        }
                    });
                }

                @Override
                public void onFailure(final Throwable throwable) {
                    submitAsynchronous(new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            callback.onFailure(throwable);
                            return null;
                        }
                    });
                }

                @Override
                public void onSuccess(final SMILServiceValue smilServiceValue) {
                    submitAsynchronous(new Callable<Object>() {
                        @Override
                        public Object call() throws Exception {
                            callback.onSuccess(smilServiceValue);
                            return null;
                        }
                    });
                }
            };
            // The server's own registration is returned unchanged; only the callback is wrapped.
            return smilService.get(url, o);
        }

        @Override
        public Lifecycle getLifecycle() {
            return smilService.getLifecycle();
        }

        private SMILServiceOnPlayerThread(SMILService smilService, HasPlayerThread hasPlayerThread, HasPlayerExceptionListener hasPlayerExceptionListener) {
            this.smilService = smilService;
            this.hasPlayerThread = hasPlayerThread;
            this.hasPlayerExceptionListener = hasPlayerExceptionListener;
        }
    }
}
