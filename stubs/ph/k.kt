// ph.k: com.facebook.appevents.AppEventsLogger, under the name the decompiled code uses.
package ph

typealias k = com.facebook.appevents.AppEventsLogger
