/*
 * Node capability that draws into a content scope; onDraw does nothing unless overridden.
 */
package layout;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

public interface LayoutDrawModifier extends NodeCapability {
	void draw(ContentDrawScope v);

	default void onDraw() {
	}
}
