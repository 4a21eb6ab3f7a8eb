/*
 * Maps BaseLayerType ordinals to switch case numbers, VIDEO to 1 and IMAGE to 2. Other ordinals
 * stay 0, and constants missing at runtime are skipped.
 */
package moments.widgets;

import com.ixsafen.blazesdk.features.shared.models.ui_shared.BaseLayerType;

public abstract class LayerTypeMap {
    public static final int[] $SwitchMap$com$blaze$blazesdk$features$shared$models$ui_shared$BaseLayerType;

    static {
        int[] iArr = new int[BaseLayerType.values().length];
        try {
            iArr[BaseLayerType.VIDEO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[BaseLayerType.IMAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$features$shared$models$ui_shared$BaseLayerType = iArr;
    }
}
