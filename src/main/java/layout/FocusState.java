package layout;

import app.consent.AccessTokenHelper;
import focus.CanFocusHolder;

public final class FocusState implements CanFocusHolder {
	public final boolean getCanFocus() {
		Boolean temp = canFocusValue;
		// Reading before any setCanFocus call fails; there is no default.
		if (temp == null) {
			AccessTokenHelper.fail("canFocus is read before it is written");
			throw null;
		}
		return temp;
	}

	public final void setCanFocus(boolean canFocus) {
		canFocusValue = canFocus;
	}

	/**
	 * Static, so one value is shared by all instances.
	 */
	public static Boolean canFocusValue;
	public static final FocusState INSTANCE = new FocusState();
}
