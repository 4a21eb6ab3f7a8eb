/*
 * Reads a live-blog answer with a plain Gson instance and checks that a widget's publishTo, given
 * as epoch milliseconds, comes back as the same Long.
 */
package com.pl.rwc.core.data.models.liveblog

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

/** The live blog's answer as the API's Gson converter reads it. */
class LiveBlogResponseTest {

    @Test
    fun aWidgetPublishedUntilAMomentInEpochMillisParses() {
        val json = """{"entries":[{"id":1,"title":"Kick-off","widgets":[{"content":{"publishFrom":1695322800000,"publishTo":1695330000000}}]}]}"""
        val response = Gson().fromJson(json, LiveBlogResponse::class.java)
        // Every !! throws if its level of the answer did not parse.
        assertEquals(1695330000000L, response.entries!![0]!!.widgets!![0]!!.content!!.publishTo)
    }
}
