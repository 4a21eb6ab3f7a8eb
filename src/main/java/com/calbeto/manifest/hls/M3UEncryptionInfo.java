/*
 * Models the key line of an HLS media playlist, holding the key method, key URI and IV, and
 * writeOut emits them as an #EXT-X-KEY tag. getKeyIV derives an IV from a sequence number, but
 * only for a method other than NONE. copy and deepEquals support segment copying and comparison.
 */
package com.calbeto.manifest.hls;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.math.BigInteger;
import java.util.Objects;

public class M3UEncryptionInfo implements Serializable {

	private String encryptionKeyUrl;
	private String encryptionKeyMethod;
	private String initializationVector;

	public M3UEncryptionInfo() {
	}

	/**
	 * The value is zero-padded upper-case hex of 32 digits, so 255 becomes 0x followed by thirty
	 * zeros and FF.
	 */
	private static String getInitializationVector(String encryptionKeyMethod, BigInteger keyIndex) {
		// TODO validate this conversion is hex and this is correct
		return hasKey(encryptionKeyMethod) ? String.format("0x%032X", keyIndex) : null;
	}

	private static boolean hasKey(String encryptionKeyMethod) {
		// Both a missing method and the literal NONE count as no key.
		return encryptionKeyMethod != null && !encryptionKeyMethod.equals("NONE");
	}

	public M3UEncryptionInfo copy() {
		return new M3UEncryptionInfo(this);
	}

	/**
	 * Each field is compared null-safely, but checkingAgainst itself must not be null.
	 */
	boolean deepEquals(M3UEncryptionInfo checkingAgainst) {
		return Objects.equals(encryptionKeyUrl, checkingAgainst.encryptionKeyUrl) &&
				Objects.equals(encryptionKeyMethod, checkingAgainst.encryptionKeyMethod) &&
				Objects.equals(initializationVector, checkingAgainst.initializationVector);
	}

	public String getEncryptionKeyMethod() {
		return encryptionKeyMethod;
	}

	public String getEncryptionKeyUrl() {
		return encryptionKeyUrl;
	}

	public String getInitializationVector() {
		return initializationVector;
	}

	/**
	 * @return the initialization vector computed from the given sequence number as a 32-digit hex value,
	 * or null when the key method is absent or NONE.
	 */
	public String getKeyIV(BigInteger sequenceNumber) {
		return getInitializationVector(encryptionKeyMethod, sequenceNumber);
	}

	public void setEncryptionKeyMethod(String encryptionKeyMethod) {
		this.encryptionKeyMethod = encryptionKeyMethod;
	}

	public void setEncryptionKeyUrl(String encryptionKeyUrl) {
		this.encryptionKeyUrl = encryptionKeyUrl;
	}

	public void setInitializationVector(String initializationVector) {
		this.initializationVector = initializationVector;
	}

	public void writeOut(Writer writer) throws IOException {
		// An info with all three fields null writes nothing, so an empty instance leaves no trace
		// in the output.
		if (encryptionKeyMethod == null && encryptionKeyUrl == null && initializationVector == null) {
			return;
		}
		writer.write("\n#EXT-X-KEY:");
		// METHOD is written whenever any field is set; the URI is quoted and the IV is not.
		writer.write("METHOD=" + encryptionKeyMethod);
		if (encryptionKeyUrl != null) {
			writer.write(",URI=\"" + encryptionKeyUrl + "\"");
		}
		if (initializationVector != null) {
			writer.write(",IV=" + initializationVector);
		}
	}

	/**
	 * Copies the three String references; Strings are immutable, so later setter calls on either
	 * object do not affect the other.
	 */
	private M3UEncryptionInfo(M3UEncryptionInfo copyFrom) {
		this.encryptionKeyUrl = copyFrom.encryptionKeyUrl;
		this.encryptionKeyMethod = copyFrom.encryptionKeyMethod;
		this.initializationVector = copyFrom.initializationVector;
	}

}
