/*
 * A shared BlazeException instance reporting that there is no internet connection, with no cause.
 */
package exceptions;

import com.ixsafen.blazesdk.shared.exceptions.BlazeException;

public final class ErrorTag extends BlazeException {
	public static final ErrorTag instance = new ErrorTag();

	public ErrorTag() {
		super("No internet connection.", null);
	}
}
