/*
 * Runnable that scrolls the text view vertically to a fraction of its scrollable range. Any
 * failure goes to the SDK's global throwable catcher instead of being thrown.
 */
package app.text;

import android.text.Layout;
import android.view.View;

import com.ixsafen.blazesdk.custom_views.BlazeExpandableAndScrollableTextView;
import com.ixsafen.blazesdk.shared.BlazeSDK;

public final class ScrollOnLayoutRunnable implements Runnable {
	public final BlazeExpandableAndScrollableTextView textView;
	public final float scrollFraction;
	
	/**
	 * The view argument is not stored; only the text view and the fraction are kept.
	 */
	public ScrollOnLayoutRunnable(View view, BlazeExpandableAndScrollableTextView textView, float scrollFraction) {
		this.textView = textView;
		this.scrollFraction = scrollFraction;
	}
	
	@Override
	public final void run() {
		BlazeExpandableAndScrollableTextView textView = this.textView;
		try {
			Layout layout = textView.getLayout();
			// Without a layout the range can't be measured, so nothing scrolls.
			if (layout == null) return;
			
			// Text shorter than the view is floored to 0. For example, a layout of 900, a view of
			// 300 and a fraction of 0.5 give 600 × 0.5 = 300, truncated toward zero.
			int scrollHeight = Math.max(0, layout.getHeight() - textView.getHeight());
			int targetScroll = (int) (scrollHeight * scrollFraction);
			textView.scrollTo(0, targetScroll);
		} catch (Throwable t) {
			BlazeSDK.INSTANCE.getGlobalThrowableCatcher()
					.invoke(t, null);
		}
	}
}
