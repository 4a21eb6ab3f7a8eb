/*
 * One-shot attach listener: when its view attaches, it unregisters itself, checks that the widget
 * has init params, and then runs the supplied callback.
 */
package app.widgets2;

import android.view.View;

import com.ixsafen.blazesdk.shared.exceptions.BlazeException;
import com.ixsafen.blazesdk.widgets.ui.BlazeBaseWidget;

import kotlin.jvm.functions.Function0;

public final class WidgetAttachListener implements View.OnAttachStateChangeListener {

	public final View view;
	public final BlazeBaseWidget widget;
	public final Function0 onAttached;

	public WidgetAttachListener(View view,
	                            BlazeBaseWidget blazeBaseWidget,
	                            Function0 onAttached) {

		this.view = view;
		this.widget = blazeBaseWidget;
		this.onAttached = onAttached;
	}

	@Override
	public final void onViewAttachedToWindow(View v) {
		// Removing itself first means the check and the callback run on the first attach only,
		// even when the check throws.
		view.removeOnAttachStateChangeListener(this);

		// With null init params the callback is skipped, and WidgetNotInitializedException
		// propagates unchecked out of the attach event.
		if (widget.initParams == null) {
			throw sneakyThrow(BlazeException.WidgetNotInitializedException.INSTANCE);
		}

		this.onAttached.invoke();
	}

	@Override
	public final void onViewDetachedFromWindow(View v) {
	}

	// Rethrows without a checked-exception declaration.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is not checked at run time, so the exception is thrown unchanged. The
		// RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}

}
