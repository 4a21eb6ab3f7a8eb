// androidx.lifecycle.o_2: androidx.lifecycle.Lifecycle.Event, under the name the decompiled code uses.
package androidx.lifecycle

typealias o_2 = androidx.lifecycle.Lifecycle.Event
