// app.codeless.AppEvents: com.facebook.appevents.codeless.CodelessLoggingEventListener, under the name the decompiled code uses.
package app.codeless

typealias AppEvents = com.facebook.appevents.codeless.CodelessLoggingEventListener
