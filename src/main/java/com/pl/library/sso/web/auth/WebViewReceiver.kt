/*
 * Handles the Custom Tab Close broadcast by starting WebViewActivity with CLEAR_TOP and NEW_TASK.
 * This brings the sign-in activity back so its next resume can finish the flow.
 */
package com.pl.library.sso.web.auth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 页面广播器
 */
internal class WebViewReceiver : BroadcastReceiver() {
    /**
     * @param context 组件
     * @param intent 意图
     */
    override fun onReceive(context: Context, intent: Intent?) {
        val webViewIntent = Intent(context, WebViewActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(webViewIntent)
    }
}
