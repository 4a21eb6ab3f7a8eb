/*
 * A one-argument callback that switches on caseId. Case 0 draws the node content and then a
 * segment using the stored brush, position, delta and stroke. Any other id places the receiver
 * item at position plus delta.
 */
package app.coroutines

import kotlin.jvm.internal.Lambda

class SwitchFunction1(
    val receiver: Any?,
    val position: Long,
    val delta: Long,
    val paint: Any?,
    val caseId: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> run {
                val drawScope = p1 as nodetree.NodeDrawScope
                // Drawing the content first puts the segment on top of it.
                drawScope.drawContent()
                drawops.DrawOps.drawSegment(
                    drawScope,
                    receiver as brushes.Brush?,
                    position,
                    delta,
                    0.0f,
                    paint as drawops.StrokeStyle?,
                    104
                )
            }
            else -> {
                val placeable = p1 as placement.PlaceScope
                val parent = receiver as placement.PlacedItem
                // position and delta pack two ints each: the high 32 bits hold the first and the
                // low 32 bits the second. For example, position (5,7) plus delta (2,3) gives
                // (7,10), which is then packed again.
                val width = (position ushr 32).toInt()
                val intWidth = (delta ushr 32).toInt()
                val totalWidth = width + intWidth
                val height = (position and 0xFFFFFFFFL).toInt()
                val totalHeight = height + (delta and 0xFFFFFFFFL).toInt()
                val layerSize = intpairs.IntPairs.pack(totalWidth, totalHeight)
                placement.PlaceScope.prepare(placeable, parent)
                val finalPos = geometry.Offsets.plus(layerSize, parent.apparentOffset)
                parent.placeAt(finalPos, 0.0f, paint as layerblocks.LayerBlock?)
            }
        }
    }
}
