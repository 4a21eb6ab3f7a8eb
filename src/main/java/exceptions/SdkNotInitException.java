/*
 * A shared BlazeException instance signalling that SDK init was never called, with no cause
 * attached.
 */
package exceptions;

import com.ixsafen.blazesdk.shared.exceptions.BlazeException;

public final class SdkNotInitException extends BlazeException {
	public static final SdkNotInitException instance = new SdkNotInitException();

	public SdkNotInitException() {
		super("SDK init not called", null);
	}
}
