// app.dispatch.ProvidedValueBuilder: kotlin.jvm.internal.SpreadBuilder, under the name the decompiled code uses.
package app.dispatch

typealias ProvidedValueBuilder = kotlin.jvm.internal.SpreadBuilder
