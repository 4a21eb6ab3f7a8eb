// app.codeless.ItemSource: com.facebook.appevents.codeless.ViewIndexingTrigger, under the name the decompiled code uses.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.codeless

internal typealias ItemSource = com.facebook.appevents.codeless.ViewIndexingTrigger
