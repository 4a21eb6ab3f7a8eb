/*
 * Measurable owner contract for scheduling layout, finding the owner's place among parent and
 * root, and observing state through a dispatch lambda.
 */
package layout;

import app.compat.DispatchLambda;
import measure.Measurable;

public interface LayoutNodeOwner extends Measurable {
	void requestLayout();

	void onLayoutComplete();

	void onDetach();

	LayoutNodeOwner getParentOwner();

	LayoutRoot getRoot();

	boolean hasPendingLayout();

	TvVendorConsentFragment getSnapshot();

	void observe(DispatchLambda state);
}
