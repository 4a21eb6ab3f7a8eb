package defaults;

import app.dispatch.CompositionLocalKey;

public abstract class Defaults {
	/**
	 * A shared key whose default comes from DefaultShapeFactory.INSTANCE.
	 */
	public static final CompositionLocalKey defaultShape =
			new CompositionLocalKey(DefaultShapeFactory.INSTANCE);
}
