/*
 * Tracks one inlay pass over a segment list: a current index plus running counts of segments
 * removed and inlaid, with each increment method returning the updated value. When the pass ends,
 * toResult folds the counts and a start/end delay pair into an InlayResult.
 */
package com.calbeto.manifest.hls;

import java.math.BigDecimal;
import java.math.BigInteger;

class InlayProgress {

	private int index;
	private int numSegmentsRemoved;
	private int numSegmentsInlaid;

	InlayProgress(int index, int numSegmentsRemoved) {
		this.index = index;
		this.numSegmentsRemoved = numSegmentsRemoved;
		this.numSegmentsInlaid = 0;
	}

	int getIndex() {
		return index;
	}

	int getNumSegmentsInlaid() {
		return numSegmentsInlaid;
	}

	int getNumSegmentsRemoved() {
		return numSegmentsRemoved;
	}

	int getSegmentDifferential() {
		return numSegmentsInlaid - numSegmentsRemoved;
	}

	int incrementIndex() {
		return ++index;
	}

	int incrementInlayCount() {
		return ++numSegmentsInlaid;
	}

	int incrementRemovalCount() {
		return ++numSegmentsRemoved;
	}

	/**
	 * The differential is inlaid minus removed, so 3 inlaid and 5 removed gives -2. The delay is
	 * end minus start, so 2.0 and 5.5 give 3.5.
	 */
	InlayResult toResult(BigInteger sequenceNumber, BigDecimal startDelay, BigDecimal endDelay, M3USegment segment) {
		int segmentDifferential = numSegmentsInlaid - numSegmentsRemoved;
		BigDecimal delay = endDelay.subtract(startDelay);
		return new InlayResult(sequenceNumber, segmentDifferential, delay, segment);
	}
}
