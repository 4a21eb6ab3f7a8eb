/*
 * A shared BlazeException instance for a data source type that is not supported, carrying no
 * cause.
 */
package exceptions;

import com.ixsafen.blazesdk.shared.exceptions.BlazeException;

public final class UnsupportedDataSourceException extends BlazeException {
	public static final UnsupportedDataSourceException instance = new UnsupportedDataSourceException();

	public UnsupportedDataSourceException() {
		super("Unsupported data source type", null);
	}
}
