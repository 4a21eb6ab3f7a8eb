/*
 * Five corner shapes, from extra small to extra large, copied from the ShapeTokens constants when
 * the class loads.
 */
package ui;

import shape.CornerShape;

import tokens.ShapeTokens;

public abstract class CornerShapes {
    public static final CornerShape extraLarge = ShapeTokens.CORNER_EXTRA_LARGE;
    public static final CornerShape extraSmall = ShapeTokens.CORNER_EXTRA_SMALL;
    public static final CornerShape large = ShapeTokens.CORNER_LARGE;
    public static final CornerShape medium = ShapeTokens.CORNER_MEDIUM;
    public static final CornerShape small = ShapeTokens.CORNER_SMALL;
}
