/*
 * Holds a shared density from RouteBase.e() and returns a ConstraintWidget's owner, failing
 * through AccessTokenHelper.fail when no owner is set.
 */
package layout;

import com.bumptech.glide.RouteBase;

import app.consent.AccessTokenHelper;
import unit.DensityImpl;

public abstract class LayoutNodeUtils {
	public static final DensityImpl density = RouteBase.e();

	public static final NodeOwner requireOwnerState(ConstraintWidget helix) {
		NodeOwner owner = helix.owner;
		if (owner == null) {
			AccessTokenHelper.fail("LayoutNode should be attached to an owner");
		} else {
			return owner;
		}
		// This line is reached only if fail returns, and throw null then raises a
		// NullPointerException.
		throw null;
	}
}
