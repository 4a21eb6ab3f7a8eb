/*
 * Measure policy whose measure always throws IllegalStateException; the message given here only
 * reaches the inherited intrinsic measurements, which throw as well.
 */
package layout;

import java.util.List;

import app.tasks3.MeasureResult;
import app.tasks3.MeasureScope;

public final class NoMeasurePolicy extends UnsupportedMeasurePolicy {
	public NoMeasurePolicy(String m) {
		super(m);
	}

	@Override public final MeasureResult measure(
			MeasureScope measureScope,
			List measurables,
			long constraints) {
		throw new IllegalStateException("Undefined measure and it is required");
	}
}
