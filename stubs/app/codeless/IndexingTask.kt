// app.codeless.IndexingTask: com.facebook.appevents.codeless.ViewIndexer, under the name the decompiled code uses.
package app.codeless

typealias IndexingTask = com.facebook.appevents.codeless.ViewIndexer
