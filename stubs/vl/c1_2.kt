// vl.c1_2: Guava's RegularImmutableList (com.google.common.collect), under the name the decompiled code uses: p the empty list.
package vl

import com.google.common.collect.ImmutableList

object c1_2 {
    val p: ImmutableList<Nothing> = ImmutableList.of()
}
