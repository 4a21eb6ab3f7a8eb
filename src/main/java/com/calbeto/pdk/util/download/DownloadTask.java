/*
 * Downloads one URL on whichever thread runs it and hands the outcome to the callback on the
 * player thread. An IOException becomes onFailure with the exception as its cause, an empty body
 * becomes onFailure naming the URL, and any other body goes to onSuccess.
 */
package com.calbeto.pdk.util.download;

import com.calbeto.adk.player.thread.api.HasPlayerThread;
import com.calbeto.pdk.util.ILoaderCallback;

import java.io.IOException;

public class DownloadTask implements Runnable{
    private String url;
    private ILoaderCallback<String> callback;
    private HasPlayerThread hasPlayerThread;
    DownloadUtil util = new DownloadUtil();

    public DownloadTask(String url, ILoaderCallback<String> callback, HasPlayerThread hasPlayerThread){
        this.url=url;
        this.callback=callback;
        this.hasPlayerThread=hasPlayerThread;
    }

    /**
     * A null exception produces an Error carrying only the message.
     */
    private void fail(final IOException e, final String msg) {
        hasPlayerThread.getPlayerThread().asExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                if(e!=null) {
                    callback.onFailure(new Error(msg, e));
                }else{
                    callback.onFailure(new Error(msg));
                }
            }
        });
    }

    /**
     * The callback is queued to the player thread, so it never runs on the download thread.
     */
    private void success(final String download) {
        hasPlayerThread.getPlayerThread().asExecutorService().submit(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(download);
            }
        });
    }

    @Override
    public void run() {
        String download="";
        try {
            download = util.download(url);
        } catch (IOException e) {
            fail(e, "M3u8 downloader got IOException");
            return;
        }
        // An empty body counts as a failure. After an IOException, run returns before
        // reaching this branch.
        if(!download.isEmpty()){
            success(download);
        }else{
            //will already have been called if it got an IOException
            fail(null,"M3u8 downloader failed to retrieve url "+url);
        }

    }
}
