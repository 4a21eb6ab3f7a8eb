/*
 * Declares the hooks a host implements to configure a web view, supply ads asynchronously and
 * receive user activity and navigation events.
 */
package com.torsano.ui.list;

import android.graphics.Bitmap;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.torsano.domain.ads.entities.StorytellerAdRequestInfo;
import com.torsano.domain.entities.UserActivity;
import com.torsano.domain.entities.ads.StorytellerAd;

import functions.ErrorAction;
import functions.ValueCallback;

import kotlin.Unit;

@Keep
public interface StorytellerDelegate {
    void configureWebView(WebView webView, String markAsSeenCallback, Bitmap squareIcon);
    /**
     * Answers through callbacks, not a return value: adCallback receives the ad,
     * adLoadErrorCallback the failure.
     */
    void getAd(StorytellerAdRequestInfo requestInfo, ValueCallback<? super StorytellerAd, Unit> adCallback, ErrorAction<Unit> adLoadErrorCallback);
    void onUserActivityOccurred(UserActivity.EventType eventType, UserActivity userActivity);
    void userNavigatedToApp(String url);
}
