// app.dispatch.d_2: a1.d_2 (the Compose runtime's top-level functions), under the name the decompiled code uses.
package app.dispatch

typealias d_2 = a1.d_2
