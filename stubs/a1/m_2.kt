// a1.m_2: androidx.compose.runtime.Composer, under the name the decompiled code uses.
package a1

typealias m_2 = androidx.compose.runtime.Composer
