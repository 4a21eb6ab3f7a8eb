/*
 * Downloads URLs to String bodies one at a time by queueing DownloadTask runnables on a
 * single-thread executor, and each task posts its result to the player thread. Both injected
 * setters must run before load, because load reads the player thread and the connectivity check
 * uses the context taken from the player view. load fails at once when there is no active
 * connection or when either executor is shut down. The lifecycle's destroy stops the queue.
 */
package com.calbeto.pdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;

import com.calbeto.adk.lifecycle.HasLifecycle;
import com.calbeto.adk.lifecycle.Lifecycle;
import com.calbeto.adk.player.thread.api.HasPlayerThread;
import com.calbeto.pdk.util.download.DownloadTask;

import javax.inject.Inject;
import javax.inject.Named;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class M3U8QueuedDownloader implements ILoader<String>, HasLifecycle {
    private HasPlayerThread hasPlayerThread;
    private Context context;
    /**
     * Runs queued downloads one after another in submission order; every Lifecycle returned below
     * shares this executor.
     */
    ExecutorService pool = Executors.newSingleThreadExecutor();

    private boolean checkConnected(){
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network counts as disconnected.
        boolean connected = activeNetwork != null &&activeNetwork.isConnected();
        return connected;
    }

    @Override
    public Lifecycle getLifecycle() {
        // Each call returns a new Lifecycle acting on the same pool, and only destroy does
        // anything; after destroy, load always reports failure because the pool is shut down.
        return new Lifecycle() {
            @Override
            public void destroy() {
                pool.shutdown(); // Disable new tasks from being submitted
                try {
                    // Wait a while for existing tasks to terminate
                    if (!pool.awaitTermination(60, TimeUnit.SECONDS)) {
                        pool.shutdownNow(); // Cancel currently executing tasks
                    }
                } catch (InterruptedException ie) {
                    // (Re-)Cancel if current thread also interrupted
                    pool.shutdownNow();
                }

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onPause() {

            }
        };
    }

    @Override
    public void load(String url, ILoaderCallback<String> iLoaderCallback) {
        boolean poolShutdown = pool.isShutdown();
        boolean playerThreadShutdown = hasPlayerThread.getPlayerThread().asExecutorService().isShutdown();
        // Both failure paths call onFailure synchronously on the thread that called load, before
        // it returns, rather than through the player thread.
        if(checkConnected()) {
            if (poolShutdown || playerThreadShutdown) {
                String message = String.format("Error, thread pools should be running: %s thread pool shutdown %s, PlayerThreadPool shutdown %s",M3U8QueuedDownloader.class.getSimpleName(), poolShutdown, playerThreadShutdown);
                iLoaderCallback.onFailure(new Error(message));
                return;
            }
            // The task receives the player thread so its callback is delivered there rather than
            // on the pool's thread.
            DownloadTask downloadTask = new DownloadTask(url, iLoaderCallback, hasPlayerThread);
            pool.submit(downloadTask);
        } else { //fail immediately if there's no connectivity
            String message = String.format("%s system reported no network connectivity", M3U8QueuedDownloader.class.getSimpleName());
            iLoaderCallback.onFailure(new Error(message));
        }
    }

    /**
     * @param hasPlayerThread player thread that will fire the callback events.
     */
    @Inject
    public void setHasPlayerThread(HasPlayerThread hasPlayerThread) {
        this.hasPlayerThread=hasPlayerThread;
    }

    @Inject
    public void setPlayerView(@Named("playerView") ViewGroup playerView){
        this.context=playerView.getContext();
    }
}
