// app.dispatch.m_2: androidx.compose.runtime.Composer, under the name the decompiled code uses.
package app.dispatch

typealias m_2 = androidx.compose.runtime.Composer
