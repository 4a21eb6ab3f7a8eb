/*
 * Fluent helper that fills one AdAvailInfo through its setters, with each method returning the
 * builder for chaining. Only four flags, the id, the duration and the elapsed time can be set this
 * way.
 */
package com.calbeto.manifest.hls;

import java.math.BigDecimal;

public class AdAvailInfoBuilder {
	protected AdAvailInfo adAvailInfo = new AdAvailInfo();

	public AdAvailInfoBuilder beFirstAvailSegment() {
		adAvailInfo.setIsFirstAvailSegment();
		return this;
	}

	public AdAvailInfoBuilder beFirstContentSegmentAfterAvail() {
		adAvailInfo.setIsFirstContentSegmentAfterAvail();
		return this;
	}

	public AdAvailInfoBuilder beFirstSegmentInAd() {
		adAvailInfo.setIsFirstSegmentInAd();
		return this;
	}

	public AdAvailInfoBuilder bePartOfAvail() {
		adAvailInfo.setIsSegmentPartOfAvail();
		return this;
	}

	/**
	 * Returns the same instance every time, not a copy, so later builder calls still change an
	 * object that was already built.
	 */
	public AdAvailInfo build() {
		return adAvailInfo;
	}

	/**
	 * The float is converted through its shortest decimal string form, so 0.1f becomes
	 * 0.1.
	 */
	public AdAvailInfoBuilder duration(float duration) {
		// For example, 1.5f gives a BigDecimal with scale 1, which deepEquals treats as unequal to
		// 1.50.
		return duration(new BigDecimal(Float.toString(duration)));
	}

	public AdAvailInfoBuilder elapsedTime(float elapsedTime) {
		return elapsedTime(new BigDecimal(Float.toString(elapsedTime)));
	}

	public AdAvailInfoBuilder id(String id) {
		adAvailInfo.setId(id);
		return this;
	}

	public AdAvailInfoBuilder duration(BigDecimal duration) {
		adAvailInfo.setDuration(duration);
		return this;
	}

	public AdAvailInfoBuilder elapsedTime(BigDecimal elapsedTime) {
		adAvailInfo.setElapsedTime(elapsedTime);
		return this;
	}
}
