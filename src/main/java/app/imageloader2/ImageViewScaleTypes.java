/*
 * Builds switch lookup tables once, at class load.
 */
package app.imageloader2;

import android.widget.ImageView;

import app.anim.HashCodeHelper;

public abstract class ImageViewScaleTypes {
    public static final int[] $SwitchMap$android$widget$ImageView$ScaleType;

    static {
        int[] kindMap = new int[HashCodeHelper.ordinals(4).length];
        kindMap[0] = 1;
        kindMap[1] = 2;
        kindMap[2] = 3;
        kindMap[3] = 4;
        // The table is sized by values() and indexed by ordinal. The four listed scale types get
        // case numbers 1 to 4, for example FIT_END gets 3, and every other scale type stays 0.
        int[] scaleTypeMap = new int[ImageView.ScaleType.values().length];
        scaleTypeMap[ImageView.ScaleType.FIT_START.ordinal()] = 1;
        scaleTypeMap[ImageView.ScaleType.FIT_CENTER.ordinal()] = 2;
        scaleTypeMap[ImageView.ScaleType.FIT_END.ordinal()] = 3;
        scaleTypeMap[ImageView.ScaleType.CENTER_INSIDE.ordinal()] = 4;
        $SwitchMap$android$widget$ImageView$ScaleType = scaleTypeMap;
    }
}
