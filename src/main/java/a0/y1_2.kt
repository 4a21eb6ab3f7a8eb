/*
 * Implements a one-argument lambda whose body is chosen by d, with k, e and n as captured values.
 * When d is 0, it places content along one axis at an offset derived from the node in k, and it
 * sets placementScope.a only for the length of that placement. Any other d removes entries from
 * the instance set n whose recorded token is not e. This happens only while the scope in k still
 * holds token e and n, and the composition is an a1.w_2.
 */
package a0

class y1_2(
    @JvmField val k: Any?,
    @JvmField val e: Int,
    @JvmField val n: Any?,
    @JvmField val d: Int,
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        return when (d) {
            0 -> {
                val placementScope = o as j2.r0
                val node = k as z1_2
                // offset is the negated result of s9.f_2.s over node.N.a.l(), 0 and e, and node.O
                // picks the axis. With offset -10, O true gives x 0 and y -10, while O false gives
                // x -10 and y 0.
                val offset = -s9.f_2.s(node.N.a.l(), 0, e)
                val vertical = node.O
                val xOffset = if (vertical) 0 else offset
                val yOffset = if (!vertical) 0 else offset
                val placeBlock = x1_2(xOffset, n as j2.s0, yOffset, 0)
                // placementScope.a is true only while placeBlock runs, and it is set back to false
                // after the call returns.
                placementScope.a = true
                placeBlock.invoke(placementScope)
                placementScope.a = false
                Unit
            }

            else -> {
                val composition = o as a1.s_2
                val instances = n as w.v_2
                val scope = k as a1.s1_2
                val token = scope.e
                val currentToken = e
                // If the token differs, n is not scope.f, or the composition is another type,
                // nothing is removed and Unit is returned.
                if (token == currentToken && instances == scope.f && composition is a1.w_2) {
                    // Walks the packed control bytes, eight slots per word, and drops
                    // every occupied slot whose recorded token differs from the current one.
                    val metadata = instances.a
                    // lastIndex is size minus 2, so when there are fewer than two words nothing is
                    // scanned.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var groupIndex = 0
                        while (true) {
                            var slot = metadata[groupIndex]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                // count is 8 for every word before lastIndex. At lastIndex the
                                // difference is 0, its inv() is -1 and ushr 31 gives 1, so count
                                // is 7 and the loop breaks after that word.
                                val count = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                for (i in 0 until count) {
                                    // A low byte below 128 marks an occupied slot, whose index is
                                    // groupIndex times 8 plus i.
                                    if ((0xffL and slot) < 128L) {
                                        val index = (groupIndex shl 3) + i
                                        val instance = instances.b[index]
                                        val stale = instances.c[index] != currentToken
                                        if (stale) {
                                            val tracker = composition.r
                                            // tracker.P runs for each stale instance. An a1.i0_2
                                            // instance also goes to composition.y.R when b on
                                            // tracker.e returns false, and it is removed from
                                            // scope.g when that set exists.
                                            tracker.P(instance, scope)
                                            if (instance is a1.i0_2) {
                                                if (!(tracker.e as w.y_2).b(instance)) {
                                                    composition.y.R(instance)
                                                }
                                                val derivedStates = scope.g
                                                if (derivedStates != null) {
                                                    derivedStates.g(instance)
                                                }
                                            }
                                        }
                                        if (stale) {
                                            // Removal comes after the tracker calls above, so
                                            // those calls still see the entry.
                                            instances.e(index)
                                        }
                                    }
                                    // Shifting by 8 moves the next slot's byte into the low
                                    // position for the test above.
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (groupIndex == lastIndex) {
                                break
                            }
                            groupIndex++
                        }
                    }
                }
                Unit
            }
        }
    }
}
