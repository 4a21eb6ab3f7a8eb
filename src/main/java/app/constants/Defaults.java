/*
 * Holds the zero constant NO_VALUE; loading the class passes TimestampFormatFactory.INSTANCE to
 * LazyFactory.create.
 */
package app.constants;

import runtime.LazyFactory;

public abstract class Defaults {
	public static final int NO_VALUE = 0;
	
	static {
		LazyFactory.create(TimestampFormatFactory.INSTANCE);
	}
}
