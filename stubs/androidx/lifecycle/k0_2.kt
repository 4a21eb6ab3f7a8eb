// androidx.lifecycle.k0_2: androidx.lifecycle.Observer, under the name the decompiled code uses.
package androidx.lifecycle

typealias k0_2<T> = androidx.lifecycle.Observer<T>
