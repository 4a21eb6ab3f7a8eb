/*
 * Immutable record of one scroll-capture candidate: its semantics node, depth, viewport bounds and
 * layout coordinates. ScrollCaptureHelper collects and sorts these records, then reads
 * viewportBounds and coordinates from the chosen one to place the capture target.
 */
package app.scroll;

import androidx.compose.ui.unit.IntRect;

import androidx.compose.ui.layout.LayoutCoordinates;

import androidx.compose.ui.semantics.SemanticsNode;

public final class ViewModelInput {
   public final SemanticsNode node;
   public final int depth;
   public final IntRect viewportBounds;
   public final LayoutCoordinates coordinates;

   public ViewModelInput(SemanticsNode node, int depth, IntRect viewportBounds, LayoutCoordinates coordinates) {
      this.node = node;
      this.depth = depth;
      this.viewportBounds = viewportBounds;
      this.coordinates = coordinates;
   }

   @Override
   public final String toString() {
      // Prints the type as ScrollCaptureCandidate and viewportBounds as viewportBoundsInWindow.
      return "ScrollCaptureCandidate(node=" + this.node + ", depth=" + this.depth + ", viewportBoundsInWindow=" + this.viewportBounds + ", coordinates=" + this.coordinates + ')';
   }
}
