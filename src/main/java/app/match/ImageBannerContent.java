/*
 * Stores every argument of a banner image composable so the same call can be replayed with
 * identical values. Invoking it ignores the incoming flag argument and calls RouteBase.t with the
 * stored fields and the current composer.
 */
package app.match;

import androidx.compose.runtime.Composer;
import app.dispatch.ComposerUtils;
import com.bumptech.glide.RouteBase;
import kotlin.Unit;
import functions.ComposableInvoker2;
import androidx.compose.ui.Modifier;

public final class ImageBannerContent implements ComposableInvoker2 {

    public final Modifier modifier ;
    public final int width;
    public final int height;
    public final long shadowColor;
    public final long borderColor;
    public final boolean isCircular;
    public final boolean isClickable;
    public final boolean isEnabled;
    public final int flags;

    public ImageBannerContent(
            Modifier modifier,
            int width,
            int height,
            long shadowColor,
            long borderColor,
            boolean isCircular,
            boolean isClickable,
            boolean isEnabled,
            int loaderFlags
    ) {
        this.modifier = modifier;
        this.width = width;
        this.height = height;
        this.shadowColor = shadowColor;
        this.borderColor = borderColor;
        this.isCircular = isCircular;
        this.isClickable = isClickable;
        this.isEnabled = isEnabled;
        this.flags = loaderFlags;
    }
    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;

        boolean clickable = this.isClickable;
        boolean enabled = this.isEnabled;
        // The stored flags get their lowest bit set before they are updated, so a stored 4 becomes
        // 5 before updateChangedFlags; the obj2 value passed to invoke is never read.
        int changedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
        RouteBase.t(
                this.modifier,
                this.width,
                this.height,
                this.shadowColor,
                this.borderColor,
                this.isCircular,
                clickable,
                enabled,
                composer,
                changedFlags);

        return Unit.INSTANCE;
    }
}
