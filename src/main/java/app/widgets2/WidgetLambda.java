/*
 * Callback whose behavior depends on index: 0 reloads the widget, 1 asks the widget's view model
 * to refresh data, and any other value prepares the adapter and returns a new SkeletonAdapter.
 */
package app.widgets2;

import com.ixsafen.blazesdk.widgets.ui.BlazeBaseWidget;

import kotlin.jvm.functions.Function0;

import app.widget.SkeletonAdapter;

import kotlin.Unit;

public final class WidgetLambda implements Function0 {
	public final int index;
	public final BlazeBaseWidget widget;
	
	public WidgetLambda(BlazeBaseWidget widget, int index) {
		this.index = index;
		this.widget = widget;
	}
	
	@Override
    public final Object invoke() {
		int index = this.index;
		Unit unit = Unit.INSTANCE;
		BlazeBaseWidget widget = this.widget;
		switch (index) {
			case 0:
				widget.reloadWidget();
				return unit;
			case 1:
				widget.getViewModel().refreshData();
				return unit;
		}
		// prepareAdapter runs before the getters are read. Only this branch returns something
		// other than Unit.
		widget.prepareAdapter();
		return new SkeletonAdapter(
                widget.getContainerSizeProviderForAdapter(), widget.getWidgetLayout(), widget.getViewType());
    }
}
