/*
 * Holds the outcome of an inlay pass: the next sequence number, the net segment change, the
 * accumulated delay and the first segment, all set once in the constructor and read through
 * getters.
 */
package com.calbeto.manifest.hls;

import java.math.BigDecimal;
import java.math.BigInteger;

public class InlayResult {

	/**
	 * The constructor, the only one, assigns every field, so these zero initializers are always
	 * replaced.
	 */
	private BigInteger nextSequenceNumber = BigInteger.ZERO;
	private int segmentDifferential = 0;
	private BigDecimal delay;
	private M3USegment firstSegment;

	public InlayResult(BigInteger nextSequenceNumber, int segmentDifferential, BigDecimal delay, M3USegment firstSegment) {
		this.nextSequenceNumber = nextSequenceNumber;
		this.segmentDifferential = segmentDifferential;
		this.delay = delay;
		this.firstSegment = firstSegment;
	}

	public BigDecimal getDelay() {
		return delay;
	}

	public M3USegment getFirstSegment() {
		return firstSegment;
	}

	public BigInteger getNextSequenceNumber() {
		return nextSequenceNumber;
	}

	public int getSegmentDifferential() {
		return segmentDifferential;
	}
}
