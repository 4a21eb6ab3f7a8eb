package layout;

import java.util.List;

import measure.LayoutResult;
import measure.MeasureScope;

public final class NoMeasurePolicy extends UnsupportedMeasurePolicy {
	public NoMeasurePolicy(String m) {
		super(m);
	}

	@Override public final LayoutResult measure(
			MeasureScope measureScope,
			List measurables,
			long constraints) {
		// Always throws; the intrinsic queries also throw, with the constructor's message.
		throw new IllegalStateException("Undefined measure and it is required");
	}
}
