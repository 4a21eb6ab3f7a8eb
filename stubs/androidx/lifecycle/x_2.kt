// androidx.lifecycle.x_2: androidx.lifecycle.LifecycleOwner, under the name the decompiled code uses.
package androidx.lifecycle

typealias x_2 = androidx.lifecycle.LifecycleOwner
