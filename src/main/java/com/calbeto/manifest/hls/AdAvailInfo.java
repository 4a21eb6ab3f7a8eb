/*
 * Holds per-segment ad-avail state for an HLS manifest: six boolean flags, an id and type,
 * BigDecimal durations and elapsed times, and a manifest id. Flags change only through no-argument
 * set and unset methods that force true or false, while the other values go through plain setters.
 * copy produces an independent snapshot, and deepEquals compares all fifteen fields of two
 * instances. AdAvailInfoBuilder fills one instance through these setters.
 */
package com.calbeto.manifest.hls;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

public class AdAvailInfo implements Serializable {
	private boolean isSegmentPartOfAvail = false;
	private boolean isSegmentResidentSlate = false;
	private boolean isSegmentFirstResidentSlateInAvail = false;
	private boolean isFirstAvailSegment = false;
	private boolean isFirstSegmentInAd = false;
	private boolean isFirstContentSegmentAfterAvail = false;
	private String id;
	private String type;
	/**
	 * Duration fields default to zero, while the matching elapsed fields stay null until they are
	 * set.
	 */
	private BigDecimal duration = BigDecimal.ZERO;
	private BigDecimal elapsedTime;

	/**
	 * Zero until setManifestId is called, and compared by value in deepEquals.
	 */
	private long manifestId;
	private BigDecimal tpAdDuration = BigDecimal.ZERO;
	private BigDecimal tpAdElapsed;
	private BigDecimal tpSlateDuration = BigDecimal.ZERO;
	private BigDecimal tpSlateElapsed;

	public AdAvailInfo() {
	}

	/**
	 * Sets only the part-of-avail flag, id, type and timings; the other flags stay false and the
	 * tp durations stay zero. A null duration is accepted as given.
	 */
	public AdAvailInfo(boolean isSegmentPartOfAvail, String id, String type, BigDecimal duration, BigDecimal elapsedTime) {
		this.isSegmentPartOfAvail = isSegmentPartOfAvail;
		this.id = id;
		this.type = type;
		this.duration = duration;
		this.elapsedTime = elapsedTime;
	}

	/**
	 * Shallow copy of every field: BigDecimal and String are immutable, so shared references still
	 * keep the copy apart from later setter calls on either object.
	 */
	private AdAvailInfo(AdAvailInfo that) {
		this.isSegmentPartOfAvail = that.isSegmentPartOfAvail;
		this.isSegmentResidentSlate = that.isSegmentResidentSlate;
		this.isSegmentFirstResidentSlateInAvail = that.isSegmentFirstResidentSlateInAvail;
		this.id = that.id;
		this.type = that.type;
		this.duration = that.duration;
		this.elapsedTime = that.elapsedTime;
		this.isFirstAvailSegment = that.isFirstAvailSegment;
		this.isFirstContentSegmentAfterAvail = that.isFirstContentSegmentAfterAvail;
		this.isFirstSegmentInAd = that.isFirstSegmentInAd;
		this.manifestId = that.manifestId;
		this.tpAdDuration = that.tpAdDuration;
		this.tpAdElapsed = that.tpAdElapsed;
		this.tpSlateDuration = that.tpSlateDuration;
		this.tpSlateElapsed = that.tpSlateElapsed;
	}

	public AdAvailInfo copy() {
		return new AdAvailInfo(this);
	}

	/**
	 * Requires a non-null argument. Objects.equals on BigDecimal also compares scale, so durations
	 * of 1.5 and 1.50 count as different, and a null field matches only null.
	 */
	boolean deepEquals(AdAvailInfo that) {
		return this.isSegmentPartOfAvail == that.isSegmentPartOfAvail &&
				this.isSegmentResidentSlate == that.isSegmentResidentSlate &&
				this.isSegmentFirstResidentSlateInAvail == that.isSegmentFirstResidentSlateInAvail &&
				this.isFirstAvailSegment == that.isFirstAvailSegment &&
				this.isFirstSegmentInAd == that.isFirstSegmentInAd &&
				this.isFirstContentSegmentAfterAvail == that.isFirstContentSegmentAfterAvail &&
				Objects.equals(this.id, that.id) &&
				Objects.equals(this.type, that.type) &&
				Objects.equals(this.duration, that.duration) &&
				Objects.equals(this.elapsedTime, that.elapsedTime) &&
				this.manifestId == that.manifestId &&
				Objects.equals(this.tpAdDuration, that.tpAdDuration) &&
				Objects.equals(this.tpAdElapsed, that.tpAdElapsed) &&
				Objects.equals(this.tpSlateDuration, that.tpSlateDuration) &&
				Objects.equals(this.tpSlateElapsed, that.tpSlateElapsed)
				;
	}

	public BigDecimal getDuration() {
		return duration;
	}

	public BigDecimal getElapsedTime() {
		return elapsedTime;
	}

	public String getId() {
		return id;
	}

	public boolean getIsFirstAvailSegment() {
		return isFirstAvailSegment;
	}

	public boolean getIsFirstContentSegmentAfterAvail() {return isFirstContentSegmentAfterAvail;}

	public boolean getIsFirstSegmentInAd() {
		return isFirstSegmentInAd;
	}

	public boolean getIsSegmentFirstResidentSlateInAvail() {
		return isSegmentFirstResidentSlateInAvail;
	}

	public boolean getIsSegmentPartOfAvail() {
		return isSegmentPartOfAvail;
	}

	public boolean getIsSegmentResidentSlate() {
		return isSegmentResidentSlate;
	}

	public long getManifestId() {
		return manifestId;
	}

	public BigDecimal getTpAdDuration() {
		return tpAdDuration;
	}

	public BigDecimal getTpAdElapsed() {
		return tpAdElapsed;
	}

	public BigDecimal getTpSlateDuration() {
		return tpSlateDuration;
	}

	public BigDecimal getTpSlateElapsed() {
		return tpSlateElapsed;
	}

	public String getType() {
		return type;
	}

	public void setDuration(BigDecimal duration) {
		this.duration = duration;
	}

	public void setElapsedTime(BigDecimal elapsedTime) {
		this.elapsedTime = elapsedTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Flag setters take no argument and always set true; the matching unset methods set false.
	 */
	public void setIsFirstAvailSegment() {
		this.isFirstAvailSegment = true;
	}

	public void setIsFirstContentSegmentAfterAvail() { this.isFirstContentSegmentAfterAvail = true; }

	/**
	 * Nothing in this class sets isFirstSegmentInAd back to false once it is set, and copy carries
	 * it over as true.
	 */
	public void setIsFirstSegmentInAd() {
		this.isFirstSegmentInAd = true;
	}

	public void setIsSegmentFirstResidentSlateInAvail() {
		this.isSegmentFirstResidentSlateInAvail = true;
	}

	public void setIsSegmentPartOfAvail() {
		this.isSegmentPartOfAvail = true;
	}

	public void setIsSegmentResidentSlate() {
		this.isSegmentResidentSlate = true;
	}

	public void setManifestId(long manifestId) {
		this.manifestId = manifestId;
	}

	public void setTpAdDuration(BigDecimal tpAdDuration) {
		this.tpAdDuration = tpAdDuration;
	}

	public void setTpAdElapsed(BigDecimal tpAdElapsed) {
		this.tpAdElapsed = tpAdElapsed;
	}

	public void setTpSlateDuration(BigDecimal tpSlateDuration) {
		this.tpSlateDuration = tpSlateDuration;
	}

	public void setTpSlateElapsed(BigDecimal tpSlateElapsed) {
		this.tpSlateElapsed = tpSlateElapsed;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void unsetIsFirstAvailSegment() {
		this.isFirstAvailSegment = false;
	}

	public void unsetIsFirstContentSegmentAfterAvail() {
		this.isFirstContentSegmentAfterAvail = false;
	}

	public void unsetIsSegmentFirstResidentSlateInAvail() {
		this.isSegmentFirstResidentSlateInAvail = false;
	}

	public void unsetIsSegmentPartOfAvail() {
		this.isSegmentPartOfAvail = false;
	}

	public void unsetIsSegmentResidentSlate() {
		this.isSegmentResidentSlate = false;
	}

}
