/*
 * Handles a share-clip broadcast by reading a data-source request from the intent extras under the
 * SCOPE_ID key. It then passes that scope and a ShareClipCallback built from the same intent to
 * the datasource manager, which runs the callback with that data source.
 */
package com.torsano.device.clip.share

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import clipshare.ShareClipCallback

import datasource.Logger

import di.component

import util.getDataSourceRequest

internal class ShareClipBroadcastReceiver : BroadcastReceiver() {
    private val logger = Logger("ClipShareBroadcastReciever")
    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        // Nothing happens below API 22 or when the intent is null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && intent != null) {
            val extras = intent.extras
            val scopeId = getDataSourceRequest(extras, "SCOPE_ID")
            component().datasourceManager().withDataSource(logger, scopeId, ShareClipCallback(intent, scopeId))
        }
    }
}
