/*
 * Assembles an M3USegment through chained setters on one shared segment, which build returns.
 */
package com.calbeto.manifest.hls;

import java.math.BigDecimal;
import java.math.BigInteger;

public class M3USegmentBuilder {
	protected M3USegment segment = new M3USegment();

	public M3USegmentBuilder() {
		// Each segment starts with this placeholder URL unless url is called.
		this.url("http://media.example/build/1.ts");
	}

	public M3USegmentBuilder adAvailInfo(AdAvailInfo adAvailInfo) {
		// Rebuilds the segment through the full constructor, carrying over duration, URL, title,
		// sequence number, key info and extra metadata. Discontinuity, byterange and ad metadata
		// tags are not carried over.
		segment = new M3USegment(
				segment.getDuration(),
				segment.getUrl(),
				segment.getTitle(),
				segment.getSequenceNumber(),
				adAvailInfo,
				segment.getEncryptionInfo(),
				segment.getExtraMetadata());
		return this;
	}

	/**
	 * Returns the same instance, not a copy, so later builder calls still change it.
	 */
	public M3USegment build() {
		return segment;
	}

	public M3USegmentBuilder duration(float duration) {
		// The float's own shortest decimal form is used, so values like 0.1f stay as written.
		segment.setDuration(new BigDecimal(Float.toString(duration)));
		return this;
	}

	public M3USegmentBuilder sequenceNumber(long sequenceNumber) {
		return sequenceNumber(BigInteger.valueOf(sequenceNumber));
	}

	public M3USegmentBuilder url(String url) {
		segment.setUrl(url);
		return this;
	}

	public M3USegmentBuilder sequenceNumber(BigInteger bigInteger) {
		segment.setSequenceNumber(bigInteger);
		return this;
	}
}
