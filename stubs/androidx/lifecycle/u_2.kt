// androidx.lifecycle.u_2: androidx.lifecycle.LifecycleObserver, under the name the decompiled code uses.
package androidx.lifecycle

typealias u_2 = androidx.lifecycle.LifecycleObserver
