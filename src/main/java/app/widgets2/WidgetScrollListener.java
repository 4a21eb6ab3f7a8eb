/*
 * Scroll listener that forwards every onScrolled event to the widget's onWidgetScrolled, ignoring
 * the recycler view and the dx and dy offsets.
 */
package app.widgets2;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsafen.blazesdk.widgets.ui.BlazeBaseWidget;

public final class WidgetScrollListener extends RecyclerView.OnScrollListener {
	public final BlazeBaseWidget widget;
	
	public WidgetScrollListener(BlazeBaseWidget blazeBaseWidget) {
		widget = blazeBaseWidget;
	}

	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		widget.onWidgetScrolled();
	}
}
