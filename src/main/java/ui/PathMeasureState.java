/*
 * Groups two paths from AndroidGraphics.newPath and a PathMeasureWrapper around a new PathMeasure;
 * each instance creates its own set once.
 */
package ui;

import android.graphics.PathMeasure;

import graphics.AndroidGraphics;
import graphics.PathHolder;
import graphics.PathMeasureWrapper;

public final class PathMeasureState {
    public final PathHolder pathStore = AndroidGraphics.newPath();
    public final PathHolder pathTemp = AndroidGraphics.newPath();
    public final PathMeasureWrapper measure = new PathMeasureWrapper(new PathMeasure());
}
