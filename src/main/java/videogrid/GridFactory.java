/*
 * A Function0 that builds a fresh object from the grid widget's layout on each call, chosen by
 * kind. Kind 0 builds a VideoGridStyle; kind 1 builds a GridLayoutManager from the stored context,
 * spanning the layout's updated column count.
 */
package videogrid;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixsafen.blazesdk.features.videos.widgets.grid.BlazeVideosWidgetGridView;
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout;
import com.ixsafen.blazesdk.widgets.ui.BlazeBaseWidget;

import gridstyle.VideoGridStyle;

import kotlin.jvm.functions.Function0;

public final class GridFactory implements Function0 {
    public final BlazeVideosWidgetGridView widget;
    public final int kind;
    public final Context context;

    public GridFactory(BlazeVideosWidgetGridView widget) {
        this.kind = 0;
        this.widget = widget;
        // Kind 0 never reads context, so it stays null here.
        this.context = null;
    }

    /**
     * The context builds the layout manager.
     */
    public GridFactory(Context context, BlazeVideosWidgetGridView widget) {
        this.kind = 1;
        this.widget = widget;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
		final BlazeBaseWidget widget = this.widget;
		switch (kind) {
			case 0:
			{
				return new VideoGridStyle( widget.getWidgetLayout());
			}
			default:
			{
				MelneNexLayout widgetLayout = widget.getWidgetLayout();
				// An updated column count of 3 gives a three-span grid.
				return new GridLayoutManager(this.context, widgetLayout.getUpdatedColumns());
			}
		}
    }
}
