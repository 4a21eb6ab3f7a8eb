// th.EventBinding: com.facebook.appevents.codeless.internal.EventBinding, under the name the decompiled code uses.
package th

typealias EventBinding = com.facebook.appevents.codeless.internal.EventBinding
