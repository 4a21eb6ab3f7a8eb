/*
 * Acts as a startup hook rather than a data source: query, insert, update, delete and getType do
 * nothing and return null or -1. Its onCreate builds the dependency graph and stores it in
 * storytellerComponent. It then stores a default data source in dataSource and finally sets up
 * preferences. The private getters resolve services through component(), so they depend on
 * onCreate having assigned the graph first. When memory runs low, the provider logs the event and
 * clears the in-memory cache.
 */
package com.torsano.device.contentprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

import androidx.annotation.Keep

import cache.InMemoryCache

import com.torsano.Storyteller

import dagger.internal.Preconditions

import datasource.DataSourceRequest

import di.StorytellerComponent
import di.StorytellerModule
import di.component
import di.dataSource
import di.storytellerComponent

import logging.LoggingService
import logging.log

import prefs.PrefsService

/**
 * Keep stops shrinking from removing or renaming the class, which the platform creates
 * reflectively.
 */
@Keep
internal class StorytellerContentProvider : ContentProvider() {
    private fun getLoggingService(): LoggingService = component().loggingService()

    private fun getMemoryCache(): InMemoryCache = component().memoryCache.get()

    private fun getPrefsService(): PrefsService = component().prefsService.get()

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? {
        return null
    }

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int {
        return -1
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(
        uri: Uri,
        values: ContentValues?,
    ): Uri? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int {
        return -1
    }

    override fun onCreate(): Boolean {
        val context = requireNotNull(context)
        {
            "Context is needed to setup the SDK"
        }
        // Build the dependency graph and publish it before anything reads it
        val checkedContext = Preconditions.checkNotNull(context)
        // Throws if the context is missing, so the graph is never built without one.
        Preconditions.checkBuilderRequirement(checkedContext, Context::class.java)
        // The graph is assigned before the data source is created, because component() on the next
        // line reads it.
        storytellerComponent = StorytellerComponent(StorytellerModule(), checkedContext)
        dataSource = component()
            .datasourceManager()
            .createDataSource(
                DataSourceRequest("DEFAULT_DATA_SOURCE", null),
                Storyteller.globalScopeHandle
            )

        // This runs last because both getPrefsService and getLoggingService go through the graph
        // assigned above.
        getPrefsService().setup(context, getLoggingService())

        return true
    }

    override fun onLowMemory() {
        log(getLoggingService(), "onLowMemory called")
        // Cached entries are dropped to free heap and have to be loaded again later.
        getMemoryCache().clear()
        super.onLowMemory()
    }
}
