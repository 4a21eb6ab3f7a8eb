/*
 * Contract for a host of drawn content that is attached to a canvas and graphics layer and can
 * later be destroyed. It maps and hit-tests packed points, positions and translates its layer,
 * invalidates and refreshes itself, and takes composable content together with a dispose callback.
 */
package layout;

import androidx.compose.ui.geometry.MutableRect;
import functions.ComposableInvoker2;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.graphics.layer.GraphicsLayer;

public interface NodeWrapperHost {
	void attachOwner(Canvas canvas, GraphicsLayer layer);

	void destroy();

	long mapPoint(long point, boolean z);

	boolean hitTest(long point);

	void setLayerPosition(long offset);

	void setEnabled(MutableRect enabled, boolean flag);

	void setTranslation(long translation);

	void invalidate();

	void refresh();

	void setContent(
			ComposableInvoker2 f2,
			Function0 onDispose);

	void drawInto(DrawScope v);
}
