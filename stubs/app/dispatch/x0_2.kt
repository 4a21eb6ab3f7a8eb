// app.dispatch.x0_2: a1.x0_2 (the Compose runtime's mutation policies), under the name the decompiled code uses.
package app.dispatch

typealias x0_2 = a1.x0_2
