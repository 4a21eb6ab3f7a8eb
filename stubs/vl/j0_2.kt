// vl.j0_2: Guava's ImmutableList (com.google.common.collect), under the name the decompiled code uses: s of one element.
package vl

import com.google.common.collect.ImmutableList

object j0_2 {
    fun <E : Any> s(element: E): ImmutableList<E> = ImmutableList.of(element)
}
