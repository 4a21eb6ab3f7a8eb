/*
 * Singleton FocusProperties whose canFocus value lives in a static Boolean shared by all
 * instances; reading it before any write fails through AccessTokenHelper.fail.
 */
package layout;

import app.consent.AccessTokenHelper;
import androidx.compose.ui.focus.FocusProperties;

public final class FocusState implements FocusProperties {
	public final boolean getCanFocus() {
		Boolean temp = canFocusValue;
		if (temp == null) {
			AccessTokenHelper.fail("canFocus is read before it is written");
			// This line is reached only if fail returns, and throwing null then raises a
			// NullPointerException.
			throw null;
		}
		return temp;
	}

	public final void setCanFocus(boolean canFocus) {
		canFocusValue = canFocus;
	}

	public static Boolean canFocusValue;
	public static final FocusState INSTANCE = new FocusState();
}
