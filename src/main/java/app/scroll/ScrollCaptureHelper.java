/*
 * Offers the platform a scroll-capture target for one scrollable semantics node.
 * dispatchScrollCapture walks the semantics tree from the root and collects candidates into a
 * list. It sorts them with a primary ordering and then a secondary one. For the last candidate, it
 * builds a ScrollCaptureSession in a coroutine scope made from the given context. It wraps that
 * session in a ScrollCaptureTarget placed by the candidate's bounds and hands it to the consumer.
 * The session receives this helper, which owns the visibleState flag.
 */
package app.scroll;

import app.actions.ViewModelEventDispatcher;
import app.dispatch.ComposeEmptyKey;
import app.dispatch.ComposerUtils;
import androidx.compose.runtime.MutableState;
import app.refresh.ScreenUtils;
import app.support.util.ConfigLoader;
import app.tasks3.LayoutInspector;

import android.graphics.Point;
import android.view.ScrollCaptureTarget;
import android.view.View;

import context.Context;

import collection.NodeList;

import rect.Rect;

import async.CoroutineBuildersKt;

import compat.ScrollCaptureCompat;

import scope.CoroutineScope;

import types.TypeUtils;

import node.CoordinatesHelper;

import semantics.SemanticsRoot;

import geometry.NodeCoordinates;

import graphics.AndroidGraphics;

import java.util.function.Consumer;

public final class ScrollCaptureHelper {
   public final MutableState visibleState;

   public ScrollCaptureHelper() {
      this.visibleState = ComposerUtils.createState(Boolean.FALSE, ComposeEmptyKey.DEFAULT);
   }

   public final void dispatchScrollCapture(View view, SemanticsRoot root, Context context, Consumer<ScrollCaptureTarget> consumer) {
      // The list starts with a backing array of 16 slots.
      NodeList candidates = new NodeList(new ViewModelInput[16]);
      // The walk starts at depth 0 and passes each node it reports to the list's add method, which
      // is wrapped as a callback.
      ConfigLoader.dispatchToSemanticsNodes(root.getNode(), 0, new ViewModelEventDispatcher(1, candidates, NodeList.class, "add", "add(Ljava/lang/Object;)Z", 8, 21));
      candidates.sortWith(ScreenUtils.combine(CandidateOrdering.PRIMARY, CandidateOrdering.SECONDARY));
      // after sorting, the last candidate is the one offered for capture
      Object element = !candidates.isEmpty() ? candidates.content[candidates.size - 1] : null;
      ViewModelInput input = (ViewModelInput)element;
      // When no candidates are found, the consumer is never called.
      if (input != null) {
         Rect boundsInWindow = input.viewportBounds;
         CoroutineScope coroutineScope = CoroutineBuildersKt.scopeOf(context);
         ScrollCaptureSession session = new ScrollCaptureSession(input.node, boundsInWindow, coroutineScope, this);
         // Takes the candidate's coordinates relative to its root layout, and these give the
         // target rectangle.
         NodeCoordinates nodeCoordinates = CoordinatesHelper.rootOf(input.coordinates)
                 .localBoundsOf(input.coordinates, true);
         // x and y packed into one long
         long offset = TypeUtils.packInts(boundsInWindow.left, boundsInWindow.top);
         // The high 32 bits hold left and the low 32 bits hold top. For example, left 10 and top
         // 40 unpack to Point(10, 40).
         int offsetX = (int)(offset >> 32);
         ScrollCaptureTarget target = ScrollCaptureCompat.createTarget(
                 view,
                 AndroidGraphics.toAndroidRect(LayoutInspector.toIntRect(nodeCoordinates)),
                 new Point(offsetX, (int)(offset & 0xFFFFFFFFL)),
                 session
         );
         // The scroll bounds are the candidate viewport in window coordinates, while the target
         // rectangle above comes from the layout coordinates.
         target.setScrollBounds(AndroidGraphics.toAndroidRect(boundsInWindow));
         consumer.accept(target);
      }

   }
}
