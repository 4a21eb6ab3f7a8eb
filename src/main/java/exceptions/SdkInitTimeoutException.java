/*
 * A shared BlazeException instance raised when waiting for SDK initialization times out, with no
 * cause.
 */
package exceptions;

import com.ixsafen.blazesdk.shared.exceptions.BlazeException;

public final class SdkInitTimeoutException extends BlazeException {
	public static final SdkInitTimeoutException instance = new SdkInitTimeoutException();

	public SdkInitTimeoutException() {
		super("Timeout waiting for sdk initialization", null);
	}
}
