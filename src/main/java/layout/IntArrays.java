/*
 * Builds a static int table sized by HashCodeHelper.values(5) and sets only index four to one.
 */
package layout;

import app.anim.HashCodeHelper;

public abstract class IntArrays {
    public static final int[] cache;
    
	static {
		cache = new int[HashCodeHelper.values(5).length];
		try {
			cache[4] = 1;
		} catch (NoSuchFieldError e) {
		}
	}
}
