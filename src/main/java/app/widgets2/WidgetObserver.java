/*
 * LiveData observer whose job depends on index: 0 hands the value to BlazeBaseWidget.handleState,
 * and any other index treats it as a pending scroll position for the widget's list.
 */
package app.widgets2;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsafen.blazesdk.widgets.ui.BlazeBaseWidget;

import app.widgetstate.WidgetState;

public final class WidgetObserver implements Observer {
	public final int index;
	public final BlazeBaseWidget widget;
	
	public WidgetObserver(BlazeBaseWidget widget, int index) {
		this.index = index;
		this.widget = widget;
	}
	
	@Override
	public final void onChanged(Object obj) {
		LinearLayoutManager linearLayoutManager;
		int index = this.index;
		BlazeBaseWidget widget = this.widget;
		switch (index) {
			case 0:
				// An index-0 observer fails with ClassCastException if it receives anything other
				// than a WidgetState.Update.
				BlazeBaseWidget.handleState(widget, (WidgetState.Update) obj);
				return;
		}
		Integer num = (Integer) obj;
		// A null position is ignored entirely: nothing is scrolled and nothing is reset.
		if (num != null) {
			int intValue = num.intValue();
			RecyclerView.LayoutManager layoutManager = widget
					.getWidgetRecyclerView$blazesdk_release().getLayoutManager();
			LinearLayoutManager mLinearLayoutManager = null;
			// Only a LinearLayoutManager is repositioned. With any other layout manager, nothing
			// scrolls, but the step below still runs.
			if ((layoutManager instanceof LinearLayoutManager)) {
				linearLayoutManager = (LinearLayoutManager) layoutManager;
			} else {
				linearLayoutManager = null;
			}
			mLinearLayoutManager = linearLayoutManager;
			if (mLinearLayoutManager != null) {
				mLinearLayoutManager.x = intValue;
				mLinearLayoutManager.y = 0;
				LinearLayoutManager.SavedState savedState = mLinearLayoutManager.z;
				if (savedState != null) {
					savedState.d = -1;
				}
				mLinearLayoutManager.u0();
			}
			// Reached for every non-null position, whether or not a LinearLayoutManager was found.
			widget.getViewModel().pendingScrollPosition.i(null);
		}
	}
}
