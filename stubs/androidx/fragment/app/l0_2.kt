// androidx.fragment.app.l0_2: androidx.fragment.app.Fragment, under the name the decompiled code uses.
package androidx.fragment.app

typealias l0_2 = androidx.fragment.app.Fragment
