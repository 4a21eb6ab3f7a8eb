/*
 * Base for ContentScale policies that carry a message. Each of the four intrinsic measurements
 * throws IllegalStateException with that message, and every other method is left to subclasses.
 */
package layout;

import java.util.List;

import app.tasks3.ContentScale;
import androidx.compose.ui.layout.IntrinsicMeasureScope;

/**
 * Measure policy whose intrinsic measurements always fail with the given message.
 */
public abstract class UnsupportedMeasurePolicy
		implements ContentScale {
	public final String message;

	/**
	 * A null message makes each intrinsic call fail with a NullPointerException from toString.
	 */
	public UnsupportedMeasurePolicy(String message) {
		this.message = message;
	}

	/**
	 * The scope, list and size are ignored; the call throws whatever they are.
	 */
	public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i2) {
		throw new IllegalStateException(this.message.toString());
	}

	public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i2) {
		throw new IllegalStateException(this.message.toString());
	}

	public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i2) {
		throw new IllegalStateException(this.message.toString());
	}

	public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i2) {
		throw new IllegalStateException(this.message.toString());
	}
}
