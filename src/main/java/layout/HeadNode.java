/*
 * Measurer subclass whose only addition is the fixed string form "<Head>".
 */
package layout;

import modifier.Measurer;

public final class HeadNode extends Measurer {
	public final String toString() {
		return "<Head>";
	}
}
