package com.bumptech.glide;

/**
 * The routes' base, under the name the decompiled code uses: i0() is a route's name and h0() the
 * section it belongs to.
 */
public abstract class d_2 {

    public abstract String i0();

    public abstract String h0();

    public static boolean Y(android.view.View view) { return view.getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL; }
}
