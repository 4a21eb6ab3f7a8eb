// androidx.lifecycle.f1_2: androidx.lifecycle.ViewModel, under the name the decompiled code uses.
package androidx.lifecycle

typealias f1_2 = androidx.lifecycle.ViewModel
