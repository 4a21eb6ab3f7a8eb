/*
 * Unchanging grouping of a layout, a source measurer and a source placer, stored exactly as passed
 * with no null checks.
 */
package render.flow;

import app.match2.SourceMeasurer;
import app.match2.SourcePlacer;
import views.Layout;

public final class SourceBundle {
    public final Layout layout;
    public final SourceMeasurer measurer;
    public final SourcePlacer placer;

    public SourceBundle(Layout layout, SourceMeasurer measurer, SourcePlacer placer) {
        this.layout = layout;
        this.measurer = measurer;
        this.placer = placer;
    }
}
