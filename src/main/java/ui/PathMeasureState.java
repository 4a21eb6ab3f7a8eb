package ui;

import android.graphics.PathMeasure;

import graphics.ColorConfig;
import graphics.PathHolder;
import graphics.PathMeasureWrapper;

/**
 * Two reusable paths and one measurer, created once per instance.
 */
public final class PathMeasureState {
    public final PathHolder pathStore = ColorConfig.newPath();
    public final PathHolder pathTemp = ColorConfig.newPath();
    public final PathMeasureWrapper measure = new PathMeasureWrapper(new PathMeasure());
}
