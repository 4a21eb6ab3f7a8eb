/*
 * Represents one media segment of an HLS playlist together with the tags written above it:
 * discontinuity, key info, two metadata tag lists, and cue tags driven by its AdAvailInfo.
 * Ad-insertion code adjusts the ad metadata list through the write*Tag methods, each replacing any
 * earlier tag of the same kind. writeOut then emits everything in a fixed order ending with the
 * segment line itself. copy and deepEquals build and compare independent snapshots, and
 * getEncryptionInfo creates an empty key info on first use, so that getter never returns null.
 */
package com.calbeto.manifest.hls;

import com.google.common.base.MoreObjects;
import com.calbeto.manifest.debug.DebugInfo;

import java.io.IOException;
import java.io.Serializable;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class M3USegment implements Serializable {

	private static final long serialVersionUID = 6077353425086426237L;
	private String byterange;
	private boolean discontinuity = false;
	private AdAvailInfo adAvailInfo;
	/**
	 * Written before adMetadataTags in both writeOut and writeSidecarOut.
	 */
	private List<String> extraMetadata;
	private List<String> adMetadataTags;
	private BigDecimal duration;
	private String title;
	private String url;
	private BigInteger sequenceNumber;
	private M3UEncryptionInfo encryptionInfo;

	/**
	 * Key info stays null here and is created lazily by getEncryptionInfo.
	 */
	public M3USegment() {
		adAvailInfo = new AdAvailInfo();
		extraMetadata = new ArrayList<>();
		adMetadataTags = new ArrayList<>();
	}

	/**
	 * The given lists and objects are stored by reference, so later changes made by the caller
	 * show through; the ad metadata list always starts empty.
	 */
	public M3USegment(BigDecimal duration, String url, String title, BigInteger sequenceNumber, AdAvailInfo adAvailInfo,
			M3UEncryptionInfo encryptionInfo, List<String> extraMetadata) {
		this.adAvailInfo = adAvailInfo;
		this.duration = duration;
		this.url = url;
		this.title = title;
		this.sequenceNumber = sequenceNumber;
		this.adAvailInfo = adAvailInfo;
		this.encryptionInfo = encryptionInfo;
		this.extraMetadata = extraMetadata;
		this.adMetadataTags = new ArrayList<>();
	}

	/**
	 * Fields are first copied by reference, then adAvailInfo, key info and both lists are replaced
	 * with copies so the two segments can be changed apart. getEncryptionInfo on the source
	 * creates its key info if absent, so copying can change the source in that one way.
	 */
	private M3USegment(M3USegment copyFrom) {
		this.adAvailInfo = copyFrom.adAvailInfo;
		this.duration = copyFrom.duration;
		this.title = copyFrom.title;
		this.url = copyFrom.url;
		this.sequenceNumber = copyFrom.sequenceNumber;
		this.discontinuity = copyFrom.discontinuity;
		this.byterange = copyFrom.byterange;

		this.adAvailInfo = copyFrom.getAdAvailInfo().copy();
		this.encryptionInfo = copyFrom.getEncryptionInfo().copy();
		this.extraMetadata = new ArrayList<>(copyFrom.extraMetadata);
		this.adMetadataTags = new ArrayList<>(copyFrom.adMetadataTags);
	}

	private void removeTagFromAdMetadata(M3U8Tag tag) {
		// Stepping i back after a removal re-checks the element that shifted into this slot, so
		// every matching tag is removed, not just alternate ones.
		for (int i = 0; i < adMetadataTags.size(); i++) {
			String txt = adMetadataTags.get(i);
			if (tag.matches(txt)) {
				adMetadataTags.remove(i);
				i--;
			}
		}
	}

	private void removeTagFromExtraMetadata(M3U8Tag tag) {
		for (int i = 0; i < extraMetadata.size(); i++) {
			String txt = extraMetadata.get(i);
			if (tag.matches(txt)) {
				extraMetadata.remove(i);
				i--;
			}
		}
	}

	/**
	 * Appends ",BREAKID=" and the manifest id taken from this segment's own AdAvailInfo.
	 */
	private void writeBreakId(Writer writer, AdAvailInfo adAvailInfo) throws IOException {
		writer.write(",");
		writer.write("BREAKID=");
		writer.write(Long.toString(getAdAvailInfo().getManifestId()));
	}

	/**
	 * Emits only the #EXTINF prefix and duration, with no title or URL; a null duration prints as
	 * 0.
	 */
	public static void writeExtinfTagWithoutUrl(Writer writer, BigDecimal duration) throws IOException {
		writer.write("\n#EXTINF:");
		M3U8Utils.write(writer, duration);
	}

	public void addAdMetadataTag(String tag) {
		if (tag != null) {
			adMetadataTags.add(tag);
		}
	}

	public void addAdMetadataTags(List<String> tags) {
		for (String tag : tags) {
			addAdMetadataTag(tag);
		}
	}

	/**
	 * Nothing is added unless withDebug is true. VAST entries are flagged when they have no ad
	 * URL, VMAP entries use their own generator, and all other types use the video one.
	 */
	public void addDebugData(boolean withDebug, DebugInfo... debugData) {
		if (!withDebug) {
			return;
		}
		List<String> tags = new ArrayList<>();
		for (DebugInfo debugInfo : debugData) {
			DebugInfo.Type adType = debugInfo.getType();

			if (adType == DebugInfo.Type.VAST) {
				tags.addAll(HlsTagGenerator.generateVastDebugInfoTags(debugInfo, debugInfo.getAdUrl() == null));
			} else {
				if (adType == DebugInfo.Type.VMAP) {
					tags.addAll(HlsTagGenerator.generateVmapDebugInfoTags(debugInfo));
				} else {
					tags.addAll(HlsTagGenerator.generateVideoDebugInfoTags(debugInfo));
				}
			}
		}
		addAdMetadataTags(tags);
	}

	public void addExtraMetadata(String tag) {
		if (tag != null) {
			extraMetadata.add(tag);
		}
	}

	/**
	 * Slate time is the avail duration minus the amount to play minus the part of the delay not
	 * covered by the balance. With avail 30, play 20, delay 4 and balance 1 that is 30 - 20 - 3 =
	 * 7, written as 0/7. A zero avail duration gives a slate of 0.
	 */
	protected void addSlateDurationTag(BigDecimal amountToPlay, BigDecimal delay, DelayBalance balance) {

		BigDecimal totalSegmentDuration = adAvailInfo.getDuration();
		BigDecimal delayWithoutBalance = delay.subtract(balance.value());
		BigDecimal slateDuration = totalSegmentDuration.compareTo(BigDecimal.ZERO) == 0
				? BigDecimal.ZERO
				: totalSegmentDuration.subtract(amountToPlay).subtract(delayWithoutBalance);

		writeDurationTag(BigDecimal.ZERO, slateDuration, M3U8Tag.ext_x_tp_slate_duration);
	}

	/** @return a copy of this object. */
	public M3USegment copy() {
		return new M3USegment(this);
	}

	/**
	 * adAvailInfo must be non-null on both sides, and comparing creates an empty key info on
	 * either segment that lacks one.
	 */
	boolean deepEquals(M3USegment checkingAgainst) {
		return discontinuity == checkingAgainst.discontinuity &&
				Objects.equals(url, checkingAgainst.url) &&
				Objects.equals(title, checkingAgainst.title) &&
				Objects.equals(duration, checkingAgainst.duration) &&
				Objects.equals(sequenceNumber, checkingAgainst.sequenceNumber) &&
				Objects.equals(byterange, checkingAgainst.byterange) &&
				Objects.equals(extraMetadata, checkingAgainst.extraMetadata) &&
				Objects.equals(adMetadataTags, checkingAgainst.adMetadataTags) &&
				adAvailInfo.deepEquals(checkingAgainst.adAvailInfo) &&
				getEncryptionInfo().deepEquals(checkingAgainst.getEncryptionInfo());
	}

	/** Finds the ad metadata tag of this segment that matches the M3U8Tag parameter, or null. */
	public String findAdMetadataTag(M3U8Tag tag) {
		for (String existingAdTag : adMetadataTags) {
			if (tag.matches(existingAdTag)) {
				return existingAdTag;
			}
		}
		return null;
	}

	/** Finds the extra metadata tag of this segment that matches the M3U8Tag parameter, or null. */
	public String findExtraMetadataTag(M3U8Tag tag) {
		for (String extraTag : extraMetadata) {
			if (tag.matches(extraTag)) {
				return extraTag;
			}
		}
		return null;
	}

	public AdAvailInfo getAdAvailInfo() {
		return adAvailInfo;
	}

	public List<String> getAdMetadataTags() {
		return adMetadataTags;
	}

	public String getByterange() {
		return byterange;
	}

	public boolean getDiscontinuity() {
		return discontinuity;
	}

	public BigDecimal getDuration() {
		return duration;
	}

	/**
	 * Lazily creates and keeps an empty key info, which writeOut then writes as nothing since all
	 * its fields are null.
	 */
	public M3UEncryptionInfo getEncryptionInfo() {
		if (encryptionInfo == null) {
			this.encryptionInfo = new M3UEncryptionInfo();
		}
		return encryptionInfo;
	}

	public List<String> getExtraMetadata() {
		return extraMetadata;
	}

	public BigInteger getSequenceNumber() {
		return sequenceNumber;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setAdMetadataTags(List<String> adMetadataTags) {
		this.adMetadataTags = adMetadataTags;
	}

	public void setByterange(String byterange) {
		this.byterange = byterange;
	}

	public void setDiscontinuity(boolean discontinuity) {
		this.discontinuity = discontinuity;
	}

	public void setDuration(BigDecimal duration) {
		this.duration = duration;
	}

	public void setEncryptionInfo(M3UEncryptionInfo encryptionInfo) {
		this.encryptionInfo = encryptionInfo;
	}

	/** @deprecated This replaces any extra metadata already present on this segment */
	@Deprecated
	public void setExtraMetadata(List<String> extraMetadata) {
		this.extraMetadata = extraMetadata;
	}

	public void setSequenceNumber(BigInteger sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Leaves out the sequence number, discontinuity, byterange and the ad metadata tags.
	 */
	@Override
	public String toString() {
		return MoreObjects
				.toStringHelper(this)
				.add("duration", duration)
				.add("title", title)
				.add("url", url)
				.add("encryptionInfo", encryptionInfo)
				.add("cueInfo", adAvailInfo)
				.add("extraMetadata", getExtraMetadata())
				.toString();
	}

	/**
	 * Keeps the denominator of the existing tag and replaces its total, so with "…:1.5/10.0" and a
	 * total of 3 the tag becomes "…:3/10.0". Does nothing when the segment has no such tag.
	 */
	protected void updateDurationTag(BigDecimal totalDuration, M3U8Tag tag) {
		String tagInManifest = findAdMetadataTag(tag);
		if (tagInManifest != null) {
			BigDecimal segmentDurationLeft = M3U8Utils.extractDenominatorInTag(tagInManifest);
			writeDurationTag(totalDuration, segmentDurationLeft, tag);
		}
	}

	public Boolean withinAdAvail() {
		return adAvailInfo.getIsSegmentPartOfAvail();
	}

	/**
	 * Removes any earlier ad-count tags and appends the new one at the end of the list, so 2 of 5
	 * becomes the tag text followed by :2/5.
	 */
	public void writeAdCountTag(int currentAdCount, int totalAdCount) {
		M3U8Tag tag = M3U8Tag.ext_x_tp_ad_count;
		removeTagFromAdMetadata(tag);
		adMetadataTags.add(tag.getTagText() + ":" + currentAdCount + "/" + totalAdCount);
	}

	/**
	 * Same replace-then-append rule; both values go through M3U8Utils.format, so a null prints as
	 * 0.
	 */
	public void writeDurationTag(BigDecimal totalDuration, BigDecimal segmentDurationLeft, M3U8Tag tag) {
		removeTagFromAdMetadata(tag);
		adMetadataTags.add(tag.getTagText()
				+ ":"
				+ M3U8Utils.format(totalDuration)
				+ "/"
				+ M3U8Utils.format(segmentDurationLeft));
	}

	public void writeOut(Writer writer) throws IOException {
		writeOut(writer, false);
	}

	public void writeSidecarOut(Writer writer) throws IOException {
		writeSidecarOut(writer, false);
	}

	/** Appends each non-null tag of meta data to the extra metadata of this segment */
	public void addExtraMetadata(List<String> metaData) {
		for (String tag : metaData) {
			addExtraMetadata(tag);
		}
	}

	/**
	 * @param withBreakId whether a continuing cue-out line also carries the BREAKID attribute
	 */
	public void writeOut(Writer writer, boolean withBreakId) throws IOException {
		// Output order is discontinuity, key, extra metadata, ad metadata, cue tag, then the
		// segment lines.
		if (discontinuity) {
			writer.write("\n" + HlsTagGenerator.generateDiscontinuityTag());
		}
		if (encryptionInfo != null) {
			encryptionInfo.writeOut(writer);
		}

		M3U8Utils.writeLines(writer, getExtraMetadata(), getAdMetadataTags());

		// The opening cue-out always carries BREAKID. Continuing segments write elapsed over total
		// and add BREAKID only when withBreakId is set, and the first content segment after an
		// avail gets a bare cue-in.
		if (adAvailInfo.getIsFirstAvailSegment()) {
			writer.write("\n#EXT-X-CUE-OUT:");
			M3U8Utils.write(writer, adAvailInfo.getDuration());
			writeBreakId(writer, adAvailInfo);
		} else if (adAvailInfo.getIsSegmentPartOfAvail()) {
			writer.write("\n#EXT-X-CUE-OUT-CONT:");
			M3U8Utils.write(writer, adAvailInfo.getElapsedTime());
			writer.write("/");
			M3U8Utils.write(writer, adAvailInfo.getDuration());
			if (withBreakId) {
				writeBreakId(writer, adAvailInfo);
			}
		} else if (adAvailInfo.getIsFirstContentSegmentAfterAvail()) {
			writer.write("\n#EXT-X-CUE-IN");
		}
		// The segment lines start on a fresh line because the tag writers above end without one.
		writer.write("\n");
		writer.write(HlsTagGenerator.generateHlsSegment(duration, title, byterange, url));
	}

	/**
	 * A trimmed variant that skips the key line, continuing cue-out tags and the segment lines
	 * themselves.
	 */
	public void writeSidecarOut(Writer writer, boolean withBreakId) throws IOException {
		if (discontinuity) {
			writer.write("\n" + HlsTagGenerator.generateDiscontinuityTag());
		}
		M3U8Utils.writeLines(writer, getExtraMetadata(), getAdMetadataTags());

		if (adAvailInfo.getIsFirstAvailSegment()) {
			writer.write("\n#EXT-X-CUE-OUT:");
			M3U8Utils.write(writer, adAvailInfo.getDuration());
			writeBreakId(writer, adAvailInfo);
		} else if (adAvailInfo.getIsFirstContentSegmentAfterAvail()) {
			writer.write("\n#EXT-X-CUE-IN");
		}
	}
}
