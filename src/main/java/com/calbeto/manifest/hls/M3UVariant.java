package com.calbeto.manifest.hls;

import com.google.common.base.MoreObjects;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Represents an HLS M3U listing.
 */
public class M3UVariant implements Serializable
{
	private static final long serialVersionUID = -4580963887649917562L;
	private static final Logger logger = LoggerFactory.getLogger(M3UVariant.class);
	static final Pattern XS_DATE_TIME_PATTERN = Pattern
		.compile("(\\d\\d\\d\\d)\\-(\\d\\d)\\-(\\d\\d)[Tt](\\d\\d):(\\d\\d):(\\d\\d)(\\.(\\d+))?([Zz]|((\\+|\\-)(\\d\\d):(\\d\\d)))?");

	/**
	 * Date/time format for an EXT-X-PROGRAM-DATE-TIME tag, without the trailing 'Z' (which is appended separately after formatting in GMT).
	 */
	static final String PROGRAM_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";

	private String sourceUrl;
	private Date programDateTime;
	private BigInteger startingSequence = BigInteger.ZERO;
	/**
	 * The discontinuity sequence this variant "starts" at (written as the EXT-X-DISCONTINUITY-SEQUENCE tag).
	 */
	private BigInteger discontinuitySequence = BigInteger.ZERO;
	/** The number of avail manifests before this one in this history. */
	private long baseManifestId = 0;
	private boolean hasEndTag = false;
	private HlsStreamType streamType = HlsStreamType.LIVE;

	private int version;
	private long targetDuration;
	private List<String> extraMetadata;
	/**
	 * The ad metadata tags contained with this variant.
	 */
	private List<String> adMetadataTags;
	private List<M3USegment> segmentPlaylist;

	private int lastAvailStart = -1;

    private M3UVariant() {}

	public M3UVariant(String sourceUrl) {
		this.sourceUrl = sourceUrl;
		this.extraMetadata = new ArrayList<String>();
		this.adMetadataTags = new ArrayList<String>();
		this.version = 1;
		segmentPlaylist = new ArrayList<M3USegment>();
	}

	private M3UVariant(M3UVariant source)
	{
		this.sourceUrl = source.sourceUrl;
		this.version = source.version;
		this.targetDuration = source.targetDuration;
		this.programDateTime = source.programDateTime;
		this.hasEndTag = source.hasEndTag;
		this.streamType = source.streamType;
		this.startingSequence = source.startingSequence;
		this.discontinuitySequence = source.discontinuitySequence;
		this.baseManifestId = source.baseManifestId;
		this.extraMetadata = new ArrayList<String>(source.extraMetadata);
		this.adMetadataTags = new ArrayList<String>(source.adMetadataTags);
		// Segments are deep-copied so edits to the copy do not reach this variant's segments. The
		// metadata lists are new lists holding the same strings.
		this.segmentPlaylist = Lists.newArrayListWithExpectedSize(source.segmentPlaylist.size());
		for (M3USegment segment : source.segmentPlaylist)
		{
			this.segmentPlaylist.add(segment.copy());
		}
		this.lastAvailStart = source.lastAvailStart;
	}

	/**
	 * Appends a new avail tag to the variant.
	 *
	 * @param tag The string to add. This tag will be added after the most recently added tag, but before most tags in the {@link #segmentPlaylist} list.
	 * Null values are ignored.
	 */
	public void addAdMetadataTag(String tag) {
		if (tag != null) {
			this.adMetadataTags.add(tag);
		}
	}

	/**
	 * Appends a list of avail tags to the variant.
	 *
	 * @param adMetadataTags The list of strings to add. These tags will be added after the most recently added tag, but before most tags in the
	 * {@link #segmentPlaylist} list. Null values are ignored.
	 */
	public void addAdMetadataTags(List<String> adMetadataTags) {
		if (adMetadataTags != null) {
			this.adMetadataTags.addAll(Collections2.filter(adMetadataTags, Predicates.notNull()));
		}
	}

	/**
	 * Adds additional content that should appear near the beginning of the variant. This is typically non-segment content (e.g. EXT-X-* tags not tied
	 * to a particular segment).
	 *
	 * @param extraContent While multiple call to this can be made for a single M3UVariant, the String added from the last call will be inserted last.
	 */
	public void addExtraMetadata(String extraContent) {
		if (extraContent != null) {
			this.extraMetadata.add(extraContent);
		}
	}

	/**
	 * Adds each entry of {@code metadata} as an ad metadata tag. Null lists are ignored.
	 */
	public void addExtraMetadata(List<String> metadata) {
		// Despite the name, these entries go into the ad metadata tags, not extraMetadata.
		if (metadata == null) {
			return;
		}
		for (String tag : metadata) {
			addAdMetadataTag(tag);
		}
	}

	/**
	 * This also sets the sequence number and manifest ID of the segment based on whether it is being added to the middle of an existing avail.
	 * @param segmentToAppend The segment to add. This will be appended to the current last segment in this variant.
	 */
	public void appendM3USegment(M3USegment segmentToAppend) {
		// The first segment takes startingSequence. If it is mid-avail rather than the avail's
		// first segment, it keeps baseManifestId, because the avail began in an earlier manifest.
		if (segmentPlaylist.isEmpty()) {
			segmentToAppend.setSequenceNumber(startingSequence);
			if (segmentToAppend.getAdAvailInfo().getIsFirstAvailSegment()) {
				// A new avail starting here is one past the number of avails before this variant.
				segmentToAppend.getAdAvailInfo().setManifestId(baseManifestId + 1);
				openAvail();
			} else if (segmentToAppend.withinAdAvail()) {
				segmentToAppend.getAdAvailInfo().setManifestId(baseManifestId);
				openAvail();
			}
		} else {
			M3USegment lastSegment = getLastSegment();
			// Each later segment is numbered one past the last segment, so sequence numbers stay
			// contiguous whatever the incoming segment carried.
			segmentToAppend.setSequenceNumber(lastSegment.getSequenceNumber().add(BigInteger.ONE));
			if (segmentToAppend.withinAdAvail()) {
				if (!lastSegment.withinAdAvail()) {
					// a previous avail exists earlier in the manifest
					if (lastAvailStart >= 0) {
						// The new avail's manifest ID is one more than the previous avail's, so
						// the IDs rise by one per avail within the variant.
						M3USegment availStartSegment = getSegmentAt(getLastAvailStart());
						long manifestId = availStartSegment.getAdAvailInfo().getManifestId();
						segmentToAppend.getAdAvailInfo().setManifestId(manifestId + 1);
					} else {
						// the new segment starts a new avail
						segmentToAppend.getAdAvailInfo().setManifestId(baseManifestId + 1);
					}
					// openAvail records the current size, which is the index this segment gets
					// once it is added at the end.
					openAvail();
				} else {
					// we are joining an avail that has already been started
					// use the same avail information
					segmentToAppend.getAdAvailInfo().setManifestId(lastSegment.getAdAvailInfo().getManifestId());
					extendAvail(lastSegment, segmentToAppend);
				}
			} else if (lastSegment.withinAdAvail()) {
				// we are currently in an avail
				if (!segmentToAppend.getAdAvailInfo().getIsFirstContentSegmentAfterAvail()) {
					// the avail continues: copy the manifest id and the avail information
					segmentToAppend.getAdAvailInfo().setManifestId(lastSegment.getAdAvailInfo().getManifestId());
					extendAvail(lastSegment, segmentToAppend);
				} else if (needsFixup(lastSegment)) {
					// we are in an avail whose duration hasn't been computed yet
					fixLastAvail();
				} else {
					// we are closing an avail
					closeAvail(lastSegment);
				}
			}
		}

		// The segment is added only after the bookkeeping, because openAvail and the fixups depend
		// on the size before adding.
		segmentPlaylist.add(segmentToAppend);
	}

	/**
	 * Appends a list of M3USegments to this variant.
	 * @param segmentsToAppend The list of segments to add. These will be appended to the current last segment in this variant.
	 */
	public void appendM3USegments(List<M3USegment> segmentsToAppend) {
		for (M3USegment segment : segmentsToAppend) {
			appendM3USegment(segment);
		}
	}

	/**
	 * Build an M3U8 sidecar manifest based on the current variant, suitable for transcoder-generated manifests.
	 * @return A string containing the sidecar.
	 */
	public String buildSidecar()
	{
		StringWriter out = new StringWriter();
		try {
			writePrefix(out);
			writeSegmentsAsSidecar(out);
			writeSuffix(out);
		} catch (IOException e) {
			throw new M3UParsingException("Error writing M3U to an output stream", e);
		}
		return out.toString();
	}

	/**
	 * Build an M3U8 variant from the current M3UVariant.
	 * @return A string containing the variant.
	 */
	public String buildVariant()
	{
		StringWriter out = new StringWriter();
		try {
			writePrefix(out);
			writeSegmentsFully(out);
			writeSuffix(out);
		} catch (IOException e) {
			throw new M3UParsingException("Error writing M3U to an output stream", e);
		}
		return out.toString();
	}

	/**
	 * Sums the time of each segment in this variant.
	 * @return Total seconds in this variant
	 */
	public BigDecimal calculateFullDuration()
	{
		BigDecimal duration = BigDecimal.ZERO;
		for (M3USegment segment : segmentPlaylist) {
			duration = duration.add(segment.getDuration());
		}
		return duration;
	}

	/**
	 * Does this M3UVariant contain an ad avail
	 *
	 * @return true when at least one segment is within an ad avail
	 */
	public boolean containsAdAvail()
	{
		for (M3USegment medium : segmentPlaylist)
		{
			if (medium.withinAdAvail())
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns true if the given list of variants is null or empty, or if its first variant has no segments. Otherwise, returns false.
	 */
	protected boolean contentIsNullOrEmpty(List<M3UVariant> contentPlaylists) {
		if (CollectionUtils.isEmpty(contentPlaylists)) {
			return true;
		}
		boolean nullHandle = CollectionUtils.isEmpty(contentPlaylists.get(0).getSegmentPlaylist());

		return nullHandle;
	}

	public M3UVariant copy()
	{
		return new M3UVariant(this);
	}

	/**
	 * Loads the list of m3u8 segments of this playlist. The sequence numbers will be adjusted based on the starting sequence number of <code>this</code>
	 * playlist (e.g. indices below this playlist's starting sequence number cause an {@link IndexOutOfBoundsException} to be thrown).
	 * @param startingSequenceNumber
	 * 		Starting, inclusive sequence number
	 * @param endingSequenceNumber
	 * 		Ending, inclusive sequence number
	 * @return A sublist of the playlist that contains the designated indices, limited to the last segment of this variant.
	 * @throws IndexOutOfBoundsException
	 * 		if the starting sequence number is below this variant's starting sequence number
	 * @throws IllegalArgumentException
	 * 		if either sequence number is negative or null, or if the ending number is smaller than the starting number
	 */
	public List<M3USegment> createSegmentSequence(BigInteger startingSequenceNumber,
		BigInteger endingSequenceNumber) throws IllegalArgumentException
	{
		if ((startingSequenceNumber == null) || (endingSequenceNumber == null))
		{
			throw new IllegalArgumentException("Cannot get segment sequence where either start or ending sequence number are null");
		}
		if (endingSequenceNumber.compareTo(startingSequenceNumber) < 0)
		{
			throw new IllegalArgumentException("Cannot get segment sequence where the ending number is smaller than the beginning number");
		}
		if ((startingSequenceNumber.compareTo(BigInteger.ZERO) < 0) || endingSequenceNumber.compareTo(BigInteger.ZERO) < 0)
		{
			throw new IllegalArgumentException("Cannot get segment sequence where either start or ending number are negative");
		}
		// Only the difference from this variant's starting sequence is narrowed to an int, so a
		// sequence of 1005 on a variant starting at 1000 maps to index 5. A difference beyond the
		// int range wraps silently.
		int startIndex = startingSequenceNumber.subtract(startingSequence).intValue();
		int endIndex = endingSequenceNumber.subtract(startingSequence).intValue();

		if (startIndex < 0)
		{
			throw new IndexOutOfBoundsException("Cannot get segment sequence, start sequence number is negative when adjusted for this variant");
		}

		// Clamps both ends to the last index, so a request past the end yields the tail rather
		// than an exception. On an empty playlist both become -1 and subList(-1, 0) throws.
		startIndex = Math.min(startIndex, segmentPlaylist.size() - 1);
		endIndex = Math.min(endIndex, segmentPlaylist.size() - 1);
		// The result is a view backed by segmentPlaylist, so later appends or removals on this
		// variant invalidate it.
		return segmentPlaylist.subList(startIndex, endIndex + 1);
	}

	/**
	 * Compares two variants based on all field values
	 */
	public boolean deepEquals(M3UVariant other)
	{
		return (this.targetDuration == other.targetDuration)
			&& (this.streamType == other.streamType)
			&& (this.hasEndTag == other.hasEndTag)
			&& (this.version == other.version)
			&& (this.lastAvailStart == other.lastAvailStart)
			&& Objects.equals(this.sourceUrl, other.sourceUrl)
			&& Objects.equals(this.programDateTime, other.programDateTime)
			&& Objects.equals(this.startingSequence, other.startingSequence)
			&& Objects.equals(this.discontinuitySequence, other.discontinuitySequence)
			&& Objects.equals(this.extraMetadata, other.extraMetadata)
			&& Objects.equals(this.adMetadataTags, other.adMetadataTags)
			&& playlistsEqual(this.segmentPlaylist, other.segmentPlaylist);
	}

	/**
	 * Returns the durations of segments after the segment with sequence number {@code startingSequenceNumber} and ending
	 * immediately before the sequence number {@code endingSequenceNumber}.
	 */
	public BigDecimal durationOfSubsequence(BigInteger startingSequenceNumber, BigInteger endingSequenceNumber)
	{
		BigDecimal duration = BigDecimal.ZERO;
		for (M3USegment segment : segmentPlaylist)
		{
			BigInteger sequenceNumber = segment.getSequenceNumber();
			if (sequenceNumber.compareTo(endingSequenceNumber) >= 0)
			{
				break;
			}
			if (sequenceNumber.compareTo(startingSequenceNumber) > 0)
			{
				duration = duration.add(segment.getDuration());
			}
		}
		return duration;
	}

	/**
	 * @return The index in {@link #segmentPlaylist} of the segment with sequence number {@code sequenceNumber}.
	 * @throws IllegalArgumentException if the sequence number is before the first segment
	 */
	protected int findAvailIndex(BigInteger sequenceNumber)
	{
		// Throws on an empty playlist, because the first segment is read.
		int index = sequenceNumber.subtract(segmentPlaylist.get(0).getSequenceNumber()).intValue();
		if (index < 0)
		{
			String message = "Sequence number '" + sequenceNumber + "' doesn't exist in the playlist";
			logger.warn(message);
			throw new IllegalArgumentException(message);
		}
		return index;
	}

	public BigInteger findFirstSequenceNumber() {
		return segmentPlaylist.get(0).getSequenceNumber();
	}

	public BigInteger findLastSequenceNumber() {
		return segmentPlaylist.get(segmentPlaylist.size() - 1).getSequenceNumber();
	}

	public BigInteger findTotalSegments() {
		return BigInteger.valueOf(segmentPlaylist.size());
	}

	public List<String> getAdMetadataTags() {
		return this.adMetadataTags;
	}

	public long getBaseManifestId() {
		return this.baseManifestId;
	}

	public BigInteger getDiscontinuitySequence() {
		return this.discontinuitySequence;
	}

	public List<String> getExtraMetadata() {
		return this.extraMetadata;
	}

	public boolean getHasEndTag() {
		return this.hasEndTag;
	}

	public int getLastAvailStart() {
		return this.lastAvailStart;
	}

	/**
	 * Counts the consecutive avail segments starting at {@code index} whose durations fit into the remaining delay balance, subtracting each
	 * counted segment's duration from the balance.
	 */
	protected int getNumAvailSegmentsToRemoveAt(int index, DelayBalance balance)
	{
		int count = 0;
		while (true)
		{
			M3USegment segment = getSegmentAt(index);
			// Stops at the end of the playlist, at the first non-avail segment, or at a segment
			// longer than the balance. The balance shrinks with each counted segment,
			// so fewer and fewer segments fit.
			if (segment == null || !isInAvail(segment)
				|| segment.getDuration().compareTo(balance.value()) > 0)
			{
				return count;
			}
			count++;
			// This reads from the list by index rather than reusing the segment, so the list must
			// not change while counting.
			balance.subtract(segmentPlaylist.get(index).getDuration());
			index++;
		}
	}

	public Date getProgramDateTime() {
		return this.programDateTime;
	}

	/**
	 * @return The {@link M3USegment} object at that particular manifest sequence number. This will return null if <code>sequenceNumber</code> is
	 * outside the bounds of the current {@link #segmentPlaylist} list.
	 */
	public M3USegment getSegment(long sequenceNumber) {
		return getSegment(BigInteger.valueOf(sequenceNumber));
	}

	/**
	 * @return The {@link M3USegment} object at that particular manifest sequence number, or null if there is no starting sequence, the sequence
	 * number is negative or it is outside the bounds of the current {@link #segmentPlaylist} list.
	 */
	public M3USegment getSegment(BigInteger sequenceNumber) {
		// The int narrowing of the offset can wrap for far-out sequence numbers, but getSegmentAt
		// returns null for any index outside the list.
		if (startingSequence == null) {
			return null;
		}
		if (sequenceNumber.compareTo(BigInteger.ZERO) < 0) {
			return null;
		}
		return getSegmentAt(sequenceNumber.subtract(startingSequence).intValue());
	}

	/**
	 * @return The M3USegment at index <code>index</code> of {@link #segmentPlaylist}. If index < 0 or index > {@link #segmentPlaylist}.size()-1
	 * then this return null.
	 */
	public M3USegment getSegmentAt(int index) {
		if ((index < 0) || (index > segmentPlaylist.size() - 1)) {
			return null;
		}
		return segmentPlaylist.get(index);
	}

	public List<M3USegment> getSegmentPlaylist() {
		return this.segmentPlaylist;
	}

	public String getSourceUrl() {
		return this.sourceUrl;
	}

	public BigInteger getStartingSequence() {
		return this.startingSequence;
	}

	public HlsStreamType getStreamType() {
		return this.streamType;
	}

	public long getTargetDuration() {
		return this.targetDuration;
	}

	public int getVersion() {
		return this.version;
	}

	@Override
	public int hashCode() {
		return Objects.hash(this.sourceUrl, this.version, this.targetDuration, this.streamType, this.segmentPlaylist);
	}

	/**
	 * @param sequenceNumber Search for a segment with this sequence number
	 * @return Returns the index of the first segment with sequence number sequenceNumber +1, or where that sequence number could be in the this
	 * playlist if such a segment does not exist.
	 */
	public int indexOfFirstSegmentWithSequenceNumberLargerThan(BigInteger sequenceNumber) {
		if (segmentPlaylist.isEmpty()|| sequenceNumber.compareTo(segmentPlaylist.get(0).getSequenceNumber()) < 0) {
			return 0;
		}

		if (sequenceNumber.compareTo(getLastSegment().getSequenceNumber()) > 0) {
			// index corresponding to 1 beyond the last index
			return segmentPlaylist.size();
		}

		// Returns the index just after the matching segment, which is the first one with a larger
		// sequence number.
		int index = 1;
		for (M3USegment segment : segmentPlaylist) {
			if (segment.getSequenceNumber().equals(sequenceNumber)) {
				return index;
			}
			++index;
		}
		// the first two tests cover all non-matching cases, so you can't miss the match in the loop!
		throw new IllegalStateException("This should never occur, because we cover all cases.");
	}

	public InlayResult inlay(List<M3UVariant> contentPlaylists, BigInteger availSequenceNumber, int place) {
		return inlay(contentPlaylists, availSequenceNumber, BigDecimal.ZERO, place);
	}

	/**
	 * Replaces the avail segments starting at {@code availSequenceNumber} with the segments of {@code contentPlaylists}, keeping track of the delay
	 * introduced by differing durations.
	 */
	public InlayResult inlay(List<M3UVariant> contentPlaylists, BigInteger availSequenceNumber, BigDecimal delay, int place)
	{
		List<M3UVariant> content;
		if (contentIsNullOrEmpty(contentPlaylists))
		{
			content = Collections.emptyList();
		}
		else
		{
			content = contentPlaylists;
		}
		// The index is the distance from the first segment's sequence number and is not checked
		// against the size. A sequence number past the end gives an index at or beyond the size,
		// which is handled just below.
		int availIndex = findAvailIndex(availSequenceNumber);
		DelayBalance balance = new DelayBalance(delay);
		// Avail segments that fit entirely into the incoming delay are removed before any inlay
		// content is placed, so a positive delay is paid back by dropping avail time first.
		InlayProgress progress = new InlayProgress(availIndex, removeAvailSegmentsAt(availIndex, balance));
		int size = getSegmentPlaylist().size();
		if (availIndex >= size)
		{
			// getSegmentAt(size - 1) throws if removal left the playlist empty.
			return progress.toResult(getSegmentAt(size - 1).getSequenceNumber(), delay, balance.value(),
				getSegmentAt(progress.getIndex()));
		}
		M3USegment segment = segmentPlaylist.get(availIndex);
		long manifestId = segment.getAdAvailInfo().getManifestId();
		// The variant takes the highest HLS version among itself and the content, so tags from
		// newer content still fit the declared version.
		setVersion(findHighestKnownM3UVersion(content));
		writeMetadataTagsForInlay(content, segment, place);
		CountingIterator<M3USegment> inlaySegments = new CountingIterator<M3USegment>(segmentIterator(content));
		// Replacement stops at the first non-avail segment or when the content runs out. The index
		// inside progress advances with every replacement, removal or insertion.
		while (inlaySegments.hasNext() && isInAvail(segment))
		{
			replaceAvailWithInlayContent(segment, inlaySegments, balance, manifestId, progress);
			segment = getSegmentAt(progress.getIndex());
		}
		// insert the remaining inlay segments before the current segment
		while (segment != null && inlaySegments.getIterationCount() > 0 && inlaySegments.hasNext())
		{
			M3USegment inlaySegment = inlaySegments.next();
			segmentPlaylist.add(progress.getIndex(), inlaySegment);
			inlaySegment.getAdAvailInfo().setManifestId(manifestId);
			progress.incrementIndex();
			progress.incrementInlayCount();
			balance.add(inlaySegment.getDuration());
		}
		// The segment following the inlaid content gets a discontinuity whenever the timeline
		// changed, because its encoding and timestamps no longer follow on from the prior segment.
		if (segment != null && (progress.getNumSegmentsInlaid() > 0 || progress.getNumSegmentsRemoved() > 0))
		{
			segment.setDiscontinuity(true);
		}
		if (segment != null && segment.getAdAvailInfo().getIsSegmentPartOfAvail())
		{
			// the rest of the avail is marked as resident slate
			segment.getAdAvailInfo().setIsSegmentFirstResidentSlateInAvail();
			segment.getAdAvailInfo().setIsSegmentResidentSlate();
			segment.addSlateDurationTag(sumDurationOfVariantsInList(content), delay, balance);
			int index = progress.getIndex();
			M3USegment slateSegment = segment;
			// Stops at the end of the playlist or at the first segment outside the avail.
			while (index < segmentPlaylist.size() && slateSegment.getAdAvailInfo().getIsSegmentPartOfAvail())
			{
				slateSegment.getAdAvailInfo().setIsSegmentResidentSlate();
				index++;
				slateSegment = getSegmentAt(index);
			}
		}
		// Sequence numbers are rewritten from the avail index onward, starting at
		// availSequenceNumber, because segments were inserted and removed.
		recastSequenceNumbers(availIndex, availSequenceNumber);
		recalculateAdAvailInfo(availIndex);
		if (segment != null)
		{
			return progress.toResult(segment.getSequenceNumber(), delay, balance.value(), getSegmentAt(availIndex));
		}
		// When no segment follows the inlay, the reported next sequence number is one past the
		// last segment.
		return progress.toResult(getSegmentAt(getSegmentPlaylist().size() - 1).getSequenceNumber().add(BigInteger.ONE),
			delay, balance.value(), getSegmentAt(availIndex));
	}

	/**
	 * @return True when {@code segment} is not null and is part of an avail
	 */
	protected boolean isInAvail(M3USegment segment) {
		return segment != null && segment.getAdAvailInfo().getIsSegmentPartOfAvail();
	}

	/**
	 * Returns the number of discontinuities in the variant.
	 * @return The number of discontinuities
	 */
	public BigInteger numberOfDiscontinuities()
	{
		long discontinuityCount = 0;
		for (M3USegment segment : getSegmentPlaylist()) {
			if (segment.getDiscontinuity()) {
				discontinuityCount++;
			}
		}
		return BigInteger.valueOf(discontinuityCount);
	}

	/**
	 * Aligns the manifest IDs of the given variants to the highest base manifest ID among them, as long as the variants start at the same point of
	 * an avail and contain the same number of avail segments.
	 *
	 * @return true if any manifest ID was changed
	 */
	public static boolean reconcileManifestIds(List<M3UVariant> variants)
	{
		boolean changed = false;
		// One or no variants leave nothing to reconcile. An empty variant at position zero throws
		// below when its first segment is read.
		if (variants.size() <= 1)
		{
			return false;
		}
		M3UVariant firstVariant = variants.get(0);
		AdAvailInfo firstInfo = firstVariant.segmentPlaylist.get(0).getAdAvailInfo();
		long maxBaseManifestId = firstVariant.baseManifestId;
		boolean baseIdsDiffer = false;
		for (M3UVariant variant : variants)
		{
			long variantBaseManifestId = variant.baseManifestId;
			if (variantBaseManifestId > maxBaseManifestId)
			{
				maxBaseManifestId = variantBaseManifestId;
				baseIdsDiffer = true;
			}
			else if (variantBaseManifestId < maxBaseManifestId)
			{
				baseIdsDiffer = true;
			}
			AdAvailInfo info = variant.segmentPlaylist.get(0).getAdAvailInfo();
			// All variants must agree on whether their first segment is in an avail and begins
			// one. Otherwise their avail counts cannot be lined up.
			if (firstInfo.getIsFirstAvailSegment() != info.getIsFirstAvailSegment()
				|| firstInfo.getIsSegmentPartOfAvail() != info.getIsSegmentPartOfAvail())
			{
				return false;
			}
		}
		if (!baseIdsDiffer)
		{
			return false;
		}
		int availSegmentCount = -1;
		for (M3UVariant variant : variants)
		{
			int count = 0;
			for (M3USegment segment : variant.segmentPlaylist)
			{
				if (segment.withinAdAvail())
				{
					count++;
				}
			}
			if (availSegmentCount == -1)
			{
				availSegmentCount = count;
			}
			else if (availSegmentCount != count)
			{
				return false;
			}
		}
		for (M3UVariant variant : variants)
		{
			if (variant.recastManifestIds(maxBaseManifestId))
			{
				changed = true;
			}
		}
		return changed;
	}

	public boolean recastManifestIds(long newBaseManifestId) {
		boolean changed = false;
		if (baseManifestId != newBaseManifestId) {
			logger.warn("In variant '{}', changed base manifest ID from {} to {}", sourceUrl, baseManifestId, newBaseManifestId);
			baseManifestId = newBaseManifestId;
			changed = true;
		}
		// Manifest IDs are recomputed from the base, rising by one at each avail start, so avails
		// align across variants after the base changes.
		long manifestId = baseManifestId;
		for (M3USegment segment : segmentPlaylist) {
			AdAvailInfo info = segment.getAdAvailInfo();
			if (info.getIsFirstAvailSegment()) {
				++manifestId;
			}
			if (info.getIsSegmentPartOfAvail()) {
				if (info.getManifestId() != manifestId) {
					logger.info("In variant '{}', changed manifest ID of an avail from {} to {}", sourceUrl, info.getManifestId(), manifestId);
					info.setManifestId(manifestId);
					changed = true;
				}
			}
		}
		return changed;
	}

	public void recastSequenceNumbers(int index, BigInteger sequenceNumber)
	{
		Iterable<M3USegment> needsNewSequenceNumber = Iterables.skip(segmentPlaylist, index);
		for (M3USegment availMediaSegment : needsNewSequenceNumber)
		{
			availMediaSegment.setSequenceNumber(sequenceNumber);
			sequenceNumber = sequenceNumber.add(BigInteger.ONE);
		}
	}

	public void recastSequenceNumbers(BigInteger sequenceNumber)
	{
		this.startingSequence = sequenceNumber;
		recastSequenceNumbers(0, sequenceNumber);
	}

	/**
	 * Removes the avail segments counted by {@link #getNumAvailSegmentsToRemoveAt(int, DelayBalance)} at {@code index}.
	 *
	 * @return the number of removed segments
	 */
	protected int removeAvailSegmentsAt(int index, DelayBalance balance)
	{
		int segmentsToRemove = getNumAvailSegmentsToRemoveAt(index, balance);
		for (int i = 0; i < segmentsToRemove; i++)
		{
			segmentPlaylist.remove(index);
		}
		return segmentsToRemove;
	}

	/**
	 * Replaces the avail segment at the current progress index with the next inlay segment(s), adjusting the delay balance by the difference in
	 * duration.
	 */
	protected void replaceAvailWithInlayContent(M3USegment availSegment, CountingIterator<M3USegment> inlaySegments,
		DelayBalance balance, long manifestId, InlayProgress progress)
	{
		M3USegment inlaySegment = inlaySegments.next();
		inlaySegment.getAdAvailInfo().setIsSegmentPartOfAvail();
		BigDecimal durationDifference = inlaySegment.getDuration().subtract(availSegment.getDuration());
		BigDecimal newBalance = durationDifference.add(balance.value());
		if (newBalance.signum() == 1)
		{
			// the inlay segment is longer: replace the avail segment and remove following avail segments that fit into the delay
			balance.add(durationDifference);
			// The first avail segment is replaced by the inlay segment. Following avail segments
			// that still fit inside the grown balance are also dropped, so segmentsToReplace
			// counts the replaced one plus those.
			int segmentsToReplace = getNumAvailSegmentsToRemoveAt(progress.getIndex() + 1, balance) + 1;
			// This branch is entered only when newBalance is positive, so this test cannot be true
			// here.
			if (newBalance.signum() == -1)
			{
				logger.warn("Invalid inlay state:  Should never generate negative delay when inlay segment is longer than avail segment.");
			}
			boolean first = true;
			// After the first pass the index has moved past the inlay segment. Each later remove
			// at the same index therefore drops the next avail segment.
			for (int i = 0; i < segmentsToReplace; i++)
			{
				if (first)
				{
					segmentPlaylist.set(progress.getIndex(), inlaySegment);
					inlaySegment.getAdAvailInfo().setManifestId(manifestId);
					progress.incrementIndex();
					progress.incrementInlayCount();
					progress.incrementRemovalCount();
					first = false;
				}
				else
				{
					segmentPlaylist.remove(progress.getIndex());
					progress.incrementRemovalCount();
				}
			}
		}
		else if (newBalance.signum() == -1)
		{
			// the inlay segment is shorter: take further inlay segments until the delay is made up
			List<M3USegment> pendingSegments = new ArrayList<M3USegment>();
			pendingSegments.add(inlaySegment);
			// Keeps pulling inlay segments until their combined length makes up the shortfall or
			// the inlay runs out. For example, a 2s inlay over a 6s avail segment at zero balance
			// takes more inlay segments until 4s more is collected.
			while (newBalance.signum() == -1 && inlaySegments.hasNext())
			{
				M3USegment nextSegment = inlaySegments.next();
				newBalance = newBalance.add(nextSegment.getDuration());
				pendingSegments.add(nextSegment);
			}
			// Only when the shortfall was covered does the first pending segment replace the avail
			// segment. Otherwise every pending segment is inserted before it, and the avail
			// segment stays in place.
			if (newBalance.signum() >= 0)
			{
				M3USegment replacement = pendingSegments.remove(0);
				segmentPlaylist.set(progress.getIndex(), replacement);
				replacement.getAdAvailInfo().setManifestId(manifestId);
				// The balance moves by the first segment's difference only. The remaining pending
				// segments add their full durations below.
				balance.add(durationDifference);
				progress.incrementIndex();
				progress.incrementInlayCount();
				progress.incrementRemovalCount();
			}
			for (M3USegment pendingSegment : pendingSegments)
			{
				segmentPlaylist.add(progress.getIndex(), pendingSegment);
				pendingSegment.getAdAvailInfo().setManifestId(manifestId);
				balance.add(pendingSegment.getDuration());
				progress.incrementIndex();
				progress.incrementInlayCount();
			}
		}
		else
		{
			// A zero new balance means the inlay segment exactly absorbs the avail segment plus
			// the current balance, so this is a plain one-for-one swap.
			balance.add(durationDifference);
			segmentPlaylist.set(progress.getIndex(), inlaySegment);
			inlaySegment.getAdAvailInfo().setManifestId(manifestId);
			progress.incrementIndex();
			progress.incrementInlayCount();
			progress.incrementRemovalCount();
		}
	}

	public void setAdMetadataTags(List<String> adMetadataTags) {
		this.adMetadataTags = adMetadataTags;
	}

	public void setDiscontinuitySequence(BigInteger discontinuitySequence) {
		this.discontinuitySequence = discontinuitySequence;
	}

	public void setHasEndTag(boolean hasEndTag) {
		this.hasEndTag = hasEndTag;
	}

	public void setLastAvailStart(int lastAvailStart) {
		this.lastAvailStart = lastAvailStart;
	}

	public void setProgramDateTime(Date programDateTime) {
		this.programDateTime = programDateTime;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public void setStartingSequence(BigInteger startingSequence) {
		this.startingSequence = startingSequence;
	}

	public void setStreamType(HlsStreamType streamType) {
		this.streamType = streamType;
	}

	public void setTargetDuration(long targetDuration) {
		this.targetDuration = targetDuration;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * @return The smallest sequence number in the current manifest that is larger than the sequence number <code>sequenceNumber</code>. If
	 * <code>sequenceNumber</code> is larger than the last (ie, highest) sequence number in the current manifest, this method returns
	 * <code>sequenceNumber</code> +1.
	 */
	public BigInteger smallestSequenceNumberLargerThan(BigInteger sequenceNumber) {
		int index = indexOfFirstSegmentWithSequenceNumberLargerThan(sequenceNumber);
		return index >= segmentPlaylist.size()
				? sequenceNumber.add(BigInteger.ONE)
				: segmentPlaylist.get(index).getSequenceNumber();
	}

	@Override
	public String toString()
	{
		return MoreObjects.toStringHelper(this).add("sourceUrl", sourceUrl)
			.add("hasEndTag", hasEndTag)
			.add("targetDuration", targetDuration)
			.add("streamType", streamType)
			.add("segmentPlaylist", segmentPlaylist)
			.toString();
	}

	/**
	 * Returns a new M3UVariant based on this one that removes earlier segments, or this variant itself when nothing is removed.
	 * <p />
	 * <ol>
	 * <li>keep segments from the end of the list until they get to a total of {@code tailDuration} seconds of segments
	 * <li>keep earlier segments until they get to a total of {@code extraDuration} seconds of segments; when {@code keepAvails} is set, keep going back
	 * while the segment is part of a trailing avail
	 * <li>discard the remaining earlier segments, counting their duration, discontinuities and avails
	 * <li>carry ad metadata onto a new first segment that starts in the middle of an ad or slate, and adjust related tags
	 * </ol>
	 */
	public M3UVariant trim(BigDecimal extraDuration, BigDecimal tailDuration, boolean keepAvails)
	{
		if (segmentPlaylist.isEmpty())
		{
			return this;
		}

		// 1
		Iterator<M3USegment> iterator = Lists.reverse(segmentPlaylist).iterator();
		LinkedList<M3USegment> newSegmentPlaylist = Lists.newLinkedList();
		boolean atLeastOneInTail = false;
		BigDecimal tailDurationNeeded = tailDuration;
		while (iterator.hasNext())
		{
			M3USegment segment = iterator.next();
			tailDurationNeeded = tailDurationNeeded.subtract(segment.getDuration());
			// The segment that makes the tail duration go negative is kept as the first non-tail
			// segment. Its overshoot is carried into the front budget through tailDurationNeeded.
			if (tailDurationNeeded.signum() < 0)
			{
				// move the non-tail segment (the last one seen) back onto the front of the list
				newSegmentPlaylist.addFirst(segment);
				break;
			}
			atLeastOneInTail = true;
			newSegmentPlaylist.addFirst(segment);
		}
		// tailDurationNeeded is zero or negative here, so the front budget is extraDuration minus
		// whatever the last kept segment overshot the tail. For example, a 10s tail with 4s
		// segments overshoots by 2s, and extraDuration 6 leaves 4s to keep.
		BigDecimal alreadyRemovedFromFrontNeeded = extraDuration.add(tailDurationNeeded);

		// 2
		while (iterator.hasNext())
		{
			M3USegment segment = iterator.next();
			newSegmentPlaylist.addFirst(segment);
			alreadyRemovedFromFrontNeeded = alreadyRemovedFromFrontNeeded.subtract(segment.getDuration());
			// With keepAvails set, segments inside or closing an avail are kept even after the
			// budget is used up, so the trimmed variant never starts midway through a trailing
			// avail.
			if (alreadyRemovedFromFrontNeeded.signum() <= 0 && (!keepAvails || !isPartOfTrailingAvail(segment)))
			{
				// enough duration is kept; when preserving avails, continue back while this segment belongs to a trailing avail
				break;
			}
		}

		BigDecimal discardedDuration = BigDecimal.ZERO;
		// 3
		long discardedDiscontinuities = 0;
		long discardedAvails = 0;
		while (iterator.hasNext())
		{
			M3USegment segment = iterator.next();
			discardedDuration = discardedDuration.add(segment.getDuration());
			if (segment.getDiscontinuity())
			{
				discardedDiscontinuities++;
			}
			if (segment.getAdAvailInfo().getIsFirstAvailSegment())
			{
				discardedAvails++;
			}
		}

		int sizeOfReducedSegmentList = newSegmentPlaylist.size();
		// The iterator walks the list in reverse, so all discarded segments come before the kept
		// ones. Equal sizes mean nothing was dropped.
		if (sizeOfReducedSegmentList == segmentPlaylist.size())
		{
			// no segments removed, so there is no additional processing to do
			return this;
		}

		{
			M3USegment newFirstSegment = newSegmentPlaylist.getFirst();
			// if the new first segment is either an ad start or the first slate, it already carries its metadata
			if ((newFirstSegment.getAdAvailInfo().getIsSegmentPartOfAvail()) &&
				(!newFirstSegment.getAdAvailInfo().getIsFirstSegmentInAd()) &&
				(!newFirstSegment.getAdAvailInfo().getIsSegmentFirstResidentSlateInAvail()))
			{
				// Assumes list index equals sequence number minus startingSequence, which holds
				// only while sequence numbers are contiguous from startingSequence.
				int firstSegmentIndex = newFirstSegment.getSequenceNumber().subtract(startingSequence).intValue();
				BigDecimal addSlateDurationTag = BigDecimal.ZERO;
				// tally slate duration
				for (int j = firstSegmentIndex - 1; j > -1; --j)
				{
					addSlateDurationTag = addSlateDurationTag.add(segmentPlaylist.get(j).getDuration());
					AdAvailInfo adAvailInfo = segmentPlaylist.get(j).getAdAvailInfo();
					if (adAvailInfo.getIsFirstSegmentInAd())
					{
						// this is the ad segment before our new start segment, so we inherit metadata from it
						newFirstSegment.setAdMetadataTags(segmentPlaylist.get(j).getAdMetadataTags());
						newFirstSegment.updateDurationTag(addSlateDurationTag, M3U8Tag.ext_x_tp_ad_duration);
						break;
					}
					else if (adAvailInfo.getIsSegmentFirstResidentSlateInAvail())
					{
						// this is the avail slate segment before our new start segment, so we inherit metadata from it
						newFirstSegment.addAdMetadataTags(segmentPlaylist.get(j).getAdMetadataTags());
						newFirstSegment.updateDurationTag(addSlateDurationTag, M3U8Tag.ext_x_tp_slate_duration);
						break;
					}
				}
			}
		}

		// create a new m3u8 from the starting segment
		M3UVariant newM3u8 = M3UVariant.createUsingProperties(this);
		newM3u8.segmentPlaylist = new ArrayList<M3USegment>(newSegmentPlaylist);
		newM3u8.setStartingSequence(newSegmentPlaylist.getFirst().getSequenceNumber());
		BigInteger newDiscontinuitySequence = this.getDiscontinuitySequence()
			.add(BigInteger.valueOf(discardedDiscontinuities));
		newM3u8.setDiscontinuitySequence(newDiscontinuitySequence);
		// lastAvailStart is shifted by the number of segments dropped from the front. A result at
		// or past the new size cannot be a valid index and becomes -1. A negative result, meaning
		// the avail start was discarded, becomes 0 when the new first segment is mid-avail, else -1.
		int newAvailStart = this.lastAvailStart - this.segmentPlaylist.size() + sizeOfReducedSegmentList;
		if (newAvailStart < 0)
		{
			newAvailStart = newSegmentPlaylist.getFirst().withinAdAvail() ? 0 : -1;
		}
		newM3u8.setLastAvailStart(newAvailStart >= sizeOfReducedSegmentList ? -1 : newAvailStart);
		if ((newM3u8.programDateTime != null) && (discardedDuration.signum() > 0))
		{
			// The program date moves forward by the discarded time, so the new first segment keeps
			// its wall-clock time. For example, 12.5s discarded moves it by 12500 ms. longValue
			// truncates fractions of a millisecond.
			long discardedDurationMs = discardedDuration.multiply(BigDecimal.valueOf(1000)).longValue();
			newM3u8.programDateTime = new Date(newM3u8.programDateTime.getTime() + discardedDurationMs);
		}
		// Each discarded avail start raises the base ID, so the remaining avails keep their
		// manifest IDs.
		newM3u8.baseManifestId = this.baseManifestId + discardedAvails;
		// The end tag is kept only if the original had one and at least one tail segment was kept.
		newM3u8.setHasEndTag(this.getHasEndTag() && atLeastOneInTail);
		return newM3u8;
	}

	/**
	 * Adds the segments of this variant that come after <code>newProcessedVariant</code> to it, if there's no gap between the two.
	 *
	 * @param newProcessedVariant The buffer to extend
	 * @param timeToRemoveFromFront Extra duration kept in front of this variant's duration when trimming the result
	 *
	 * @return Updated buffer object for subsequent processing, or this variant if it can't be appended
	 */
	public M3UVariant updateBuffer(M3UVariant newProcessedVariant, BigDecimal timeToRemoveFromFront)
	{
		if (newProcessedVariant == null)
		{
			// Returning this variant unchanged means it starts a fresh buffer, so its
			// discontinuity sequence is reset.
			this.setDiscontinuitySequence(BigInteger.ZERO);
			return this;
		}

		// A gap of more than one sequence number in either direction means the two cannot be
		// joined. This variant then becomes the new buffer.
		if (newProcessedVariant.segmentPlaylist.isEmpty() || newProcessedVariant.hasGapBefore(this) || this.hasGapBefore(newProcessedVariant))
		{
			this.setDiscontinuitySequence(BigInteger.ZERO);
			return this;
		}

		BigInteger lastSequenceNumber = this.lastSequenceNumber();
		if (lastSequenceNumber.compareTo(newProcessedVariant.lastSequenceNumber()) < 0)
		{
			logger.warn(
				"The last segment in the live window occurs before the last segment in the buffer.  " +
				"Live window starting sequence number: {}, "
					+ "sequence number of last segment in live window: {}. " +
					"sequence number of last segment in buffer: {}",
				this.getStartingSequence(), lastSequenceNumber,
				newProcessedVariant.lastSequenceNumber());
		}

		List<M3USegment> segmentsToAdd = this.segmentsAfter(newProcessedVariant.lastSequenceNumber());
		if (segmentsToAdd.isEmpty())
		{
			return newProcessedVariant.copy();
		}

		M3USegment firstSegment = segmentsToAdd.get(0);
		// When the buffer ends inside an avail, the first new segment must continue or close that
		// avail. Otherwise the avail would be left open.
		if (newProcessedVariant.getLastSegment().withinAdAvail())
		{
			AdAvailInfo firstSegmentInfo = firstSegment.getAdAvailInfo();
			if (firstSegmentInfo.getIsSegmentPartOfAvail() || firstSegmentInfo.getIsFirstContentSegmentAfterAvail())
			{
				// correctly continue avail
			}
			else if (segmentsToAdd.size() < segmentPlaylist.size())
			{
				// can treat the first segment as part of the now-completed avail
				firstSegmentInfo.setIsSegmentPartOfAvail();
			}
			else
			{
				// as newProcessedVariant is now out-of-sync with the old buffer,
				// need to treat the first segment as no longer part of the same avail
				firstSegmentInfo.unsetIsSegmentPartOfAvail();
				firstSegmentInfo.setIsFirstContentSegmentAfterAvail();
			}
		}
		else if (firstSegment.withinAdAvail() && !firstSegment.getAdAvailInfo().getIsFirstAvailSegment())
		{
			// the avail started outside the buffer: drop the avail flags up to the first content segment after it
			for (M3USegment mediumToAdd : segmentsToAdd)
			{
				AdAvailInfo availInfo = mediumToAdd.getAdAvailInfo();
				// abort ad to prevent partial avails
				availInfo.unsetIsSegmentPartOfAvail();
				if (availInfo.getIsFirstContentSegmentAfterAvail())
				{
					availInfo.unsetIsFirstContentSegmentAfterAvail();
					break;
				}
			}
		}

		newProcessedVariant.appendM3USegments(segmentsToAdd);
		newProcessedVariant.findHighestKnownM3UVersion(this);
		// Trims to this variant's full duration plus timeToRemoveFromFront with no tail, keeping
		// avails whole. The buffer then keeps roughly one window plus the extra time.
		newProcessedVariant = newProcessedVariant.trim(timeToRemoveFromFront.add(calculateFullDuration()), BigDecimal.ZERO,
			true);
		return newProcessedVariant;
	}

	protected void writeMetadataTags(M3UVariant contentPlaylist, int position, int place)
	{
		M3USegment firstSegment = contentPlaylist.getSegmentPlaylist().get(0);
		firstSegment.getAdAvailInfo().setIsFirstSegmentInAd();
		// Only the first content playlist's first segment is flagged as the start of the avail.
		// Later playlists begin new ads inside it.
		if (position == 1) {
			firstSegment.getAdAvailInfo().setIsFirstAvailSegment();
		}
		firstSegment.setDiscontinuity(true);
		firstSegment.setAdMetadataTags(contentPlaylist.getAdMetadataTags());
		firstSegment.writeAdCountTag(position, place);
		// The ad duration tag carries the whole content playlist's length.
		firstSegment.writeDurationTag(BigDecimal.ZERO, contentPlaylist.calculateFullDuration(), M3U8Tag.ext_x_tp_ad_duration);

		for (M3USegment segment : contentPlaylist.getSegmentPlaylist()) {
			segment.getAdAvailInfo().setIsSegmentPartOfAvail();
		}
	}

	/**
	 * Writes the ad metadata tags onto the first segment of each content playlist, if {@code segment} is part of an avail.
	 */
	protected void writeMetadataTagsForInlay(List<M3UVariant> contentPlaylists, M3USegment segment, int place)
	{
		if (!isInAvail(segment)) {
			logger.debug("The segment at which to inlay is not part of an avail.");
			return;
		}
		// A zero avail duration marks a placeholder avail. Its ads are written with place 0
		// instead of the caller's place.
		boolean isPlaceholderAvail = segment.getAdAvailInfo().getDuration().equals(BigDecimal.ZERO);
		for (int i = 0; i < contentPlaylists.size(); i++) {
			if (isPlaceholderAvail) {
				writeMetadataTags(contentPlaylists.get(i), i + 1, 0);
			} else {
				writeMetadataTags(contentPlaylists.get(i), i + 1, place);
			}
		}
	}

	private void closeAvail(M3USegment segment)
	{
		if (lastAvailStart == -1)
		{
			// no open avail
			return;
		}
		M3USegment availStartSegment = segmentPlaylist.get(lastAvailStart);
		// A positive elapsed time on the recorded start means the avail began before this variant,
		// so its full length is unknown and durations are left as they are.
		if (availStartSegment.getAdAvailInfo().getElapsedTime().signum() > 0)
		{
			// it's mid-avail!
			return;
		}

		/*
		 * The avail duration is the elapsed time of the closing segment plus its duration; it is set on every segment of the avail.
		 */
		BigDecimal availDuration = segment.getAdAvailInfo().getElapsedTime().add(segment.getDuration());
		Iterable<M3USegment> availSegments = Iterables.skip(segmentPlaylist, lastAvailStart);
		for (M3USegment availSegment : availSegments)
		{
			AdAvailInfo info = availSegment.getAdAvailInfo();
			info.setDuration(availDuration);
		}
	}

	private long countSegments(List<M3UVariant> variants)
	{
		long count = 0;
		for (M3UVariant m3u8 : variants)
		{
			count += m3u8.getSegmentPlaylist().size();
		}
		return count;
	}

	/**
	 * Sets the playlist-specific metadata returned by <code>m3uVariant</code> on a new instance of {@link M3UVariant}.
	 */
	public static M3UVariant createUsingProperties(M3UVariant m3uVariant)
	{
		M3UVariant newVariant = new M3UVariant(m3uVariant.sourceUrl);
		newVariant.version = m3uVariant.version;
		newVariant.targetDuration = m3uVariant.targetDuration;
		newVariant.programDateTime = m3uVariant.programDateTime;
		newVariant.hasEndTag = m3uVariant.hasEndTag;
		newVariant.streamType = m3uVariant.streamType;
		return newVariant;
	}

	private void extendAvail(M3USegment previousSegment, M3USegment segment)
	{
		Preconditions.checkState(lastAvailStart > -1, "no open avail => can't extend avail");
		AdAvailInfo previousAvailInfo = previousSegment.getAdAvailInfo();
		AdAvailInfo adAvailInfo = segment.getAdAvailInfo();
		adAvailInfo.setIsSegmentPartOfAvail();
		if (adAvailInfo.getId() == null)
		{
			adAvailInfo.setId(previousAvailInfo.getId());
		}
		if (adAvailInfo.getType() == null)
		{
			adAvailInfo.setType(previousAvailInfo.getType());
		}
		BigDecimal duration = adAvailInfo.getDuration();
		// A zero or missing duration is taken from the previous segment, so the avail's length
		// spreads to every segment once known.
		if ((duration == null) || duration.equals(BigDecimal.ZERO))
		{
			adAvailInfo.setDuration(previousAvailInfo.getDuration());
		}
		// Elapsed time builds up forward. Each segment's value is the previous elapsed time plus
		// the previous segment's duration.
		adAvailInfo.setElapsedTime(previousAvailInfo.getElapsedTime()
			.add(previousSegment.getDuration()));
	}

	private int findHighestKnownM3UVersion(List<M3UVariant> variants)
	{
		int version = this.version;
		for (M3UVariant m3u8 : variants)
		{
			version = Math.max(version, m3u8.version);
		}
		return version;
	}

	private void findHighestKnownM3UVersion(M3UVariant other)
	{
		version = Math.max(version, other.version);
	}

	private void fixLastAvail()
	{
		if (lastAvailStart == -1)
		{
			return;
		}
		M3USegment availStartSegment = segmentPlaylist.get(lastAvailStart);
		AdAvailInfo availStartAvailInfo = availStartSegment.getAdAvailInfo();
		// The avail can only be fixed up when its recorded start is a true first avail segment. A
		// partial avail carried over from earlier has no known total.
		if (!availStartAvailInfo.getIsFirstAvailSegment())
		{
			return;
		}

		/*
		 * 1 Set each segment's elapsedTime to the sum of the durations of the avail segments before it, and copy the avail id and type where missing.
		 * 2 Set each AvailInfo duration with the sum of all avail segment durations.
		 */
		Iterable<M3USegment> availSegments = Iterables.skip(segmentPlaylist, lastAvailStart);
		BigDecimal duration = BigDecimal.ZERO;
		for (M3USegment availSegment : availSegments)
		{
			AdAvailInfo info = availSegment.getAdAvailInfo();
			info.setElapsedTime(duration);
			info.setIsSegmentPartOfAvail();
			if (info.getId() == null)
			{
				info.setId(availStartAvailInfo.getId());
			}
			if (info.getType() == null)
			{
				info.setType(availStartAvailInfo.getType());
			}
			duration = availSegment.getDuration().add(duration);
		}
		// The Iterables.skip view is iterated a second time, after the total is known, so every
		// segment gets the same duration.
		for (M3USegment availSegment : availSegments)
		{
			AdAvailInfo info = availSegment.getAdAvailInfo();
			info.setDuration(duration);
		}
	}

	/**
	 * @return The last segment in this variant. Null if {@link #segmentPlaylist} is empty.
	 */
	private M3USegment getLastSegment()
	{
		return Iterables.getLast(segmentPlaylist, null);
	}

	/**
	 * Returns whether the next variant to be appended ({@code other}) has a sequence number that leaves at least one empty sequence number slot
	 * between the variants.
	 */
	private boolean hasGapBefore(M3UVariant other)
	{
		BigInteger otherFirstSequence = other.getStartingSequence();
		BigInteger thisLastSequence = this.lastSequenceNumber();
		// Only the difference is narrowed to an int. A difference of exactly 1 means the sequences
		// are contiguous, and a difference of 0 or less means they overlap.
		return (otherFirstSequence.subtract(thisLastSequence).intValue() > 1);
	}

	private boolean isPartOfTrailingAvail(M3USegment segment)
	{
		return segment.withinAdAvail() || segment.getAdAvailInfo().getIsFirstContentSegmentAfterAvail();
	}

	private BigInteger lastSequenceNumber()
	{
		M3USegment lastSegment = Iterables.getLast(segmentPlaylist, null);
		// An empty playlist reports its starting sequence as the last one, so gap checks still
		// work on an empty buffer.
		return (lastSegment == null) ? startingSequence : lastSegment.getSequenceNumber();
	}

	/**
	 * @return true if the avail duration of {@code segment} hasn't been set yet
	 */
	private boolean needsFixup(M3USegment segment)
	{
		// Throws if the avail duration is null.
		return segment.getAdAvailInfo().getDuration().equals(BigDecimal.ZERO);
	}

	private void openAvail()
	{
		lastAvailStart = segmentPlaylist.size();
	}

	private static Iterator<M3USegment> segmentIterator(List<M3UVariant> contentPlaylists)
	{
		if (CollectionUtils.isEmpty(contentPlaylists))
		{
			return Collections.emptyIterator();
		}
		List<List<M3USegment>> nestedSegments = Lists.newArrayListWithExpectedSize(contentPlaylists.size());
		for (M3UVariant contentPlaylist : contentPlaylists)
		{
			nestedSegments.add(contentPlaylist.segmentPlaylist);
		}
		Iterable<M3USegment> chained = Iterables.concat(nestedSegments);
		return chained.iterator();
	}

	/**
	 * Returns whether the playlists designated by the lists of M3USegment objects are identical in content.
	 *
	 * @return true if both playlists have the same number of segments and if, consecutively, pairs of M3Segment objects are deep-equals to one another.
	 * False, otherwise.
	 */
	private static boolean playlistsEqual(List<M3USegment> first, List<M3USegment> second)
	{
		int firstSize = first.size();
		if (second.size() != firstSize)
		{
			return false;
		}
		for (int index = 0; index < firstSize; ++index)
		{
			if (!first.get(index).deepEquals(second.get(index)))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Recomputes the elapsed time, duration and first-segment flags of the avail starting at {@code index}.
	 */
	private void recalculateAdAvailInfo(int index)
	{
		if (segmentPlaylist.size() > index && index >= 0)
		{
			List<M3USegment> availSegments = new ArrayList<M3USegment>();
			BigDecimal elapsedTime = BigDecimal.ZERO;
			Iterator<M3USegment> iterator = segmentPlaylist.listIterator(index);
			M3USegment segment = iterator.next();
			while (segment != null && segment.getAdAvailInfo().getIsSegmentPartOfAvail())
			{
				availSegments.add(segment);
				BigDecimal duration = segment.getDuration();
				segment.getAdAvailInfo().setElapsedTime(elapsedTime);
				elapsedTime = elapsedTime.add(duration);
				if (iterator.hasNext())
				{
					segment = iterator.next();
					continue;
				}
				segment = null;
			}
			// When the start index holds no avail segment, the stale closing flag on that segment
			// is cleared.
			if (segment != null && availSegments.isEmpty())
			{
				segment.getAdAvailInfo().unsetIsFirstContentSegmentAfterAvail();
			}
			boolean first = true;
			for (M3USegment availSegment : availSegments)
			{
				if (first)
				{
					first = false;
					availSegment.getAdAvailInfo().setIsFirstAvailSegment();
				}
				else
				{
					availSegment.getAdAvailInfo().unsetIsFirstAvailSegment();
				}
				// Durations are set only when a non-avail segment follows. An avail still running
				// at the end of the playlist keeps its old durations.
				if (segment != null)
				{
					availSegment.getAdAvailInfo().setDuration(elapsedTime);
				}
			}
			return;
		}
		logger.error("Invalid segment index.");
	}

	/**
	 * Returns a sublist of the current variant starting with the first element whose sequence number is larger than {@code exclusiveBaseline} and with
	 * the last element being the last element in the current variant.
	 *
	 * @param exclusiveBaseline
	 *        the segment to start after
	 * @return sublist of the current variant starting with the first element after
	 *         {@code exclusiveBaseline} and with the last element being the last element in the current variant - or - the entire current list when
	 *         {@code exclusiveBaseline} is before the first sequence number - or - empty if there are no segments after {@code exclusiveBaseline}
	 */
	private List<M3USegment> segmentsAfter(BigInteger exclusiveBaseline)
	{
		if (segmentPlaylist.isEmpty())
		{
			return Collections.emptyList();
		}
		if (segmentPlaylist.get(0).getSequenceNumber().compareTo(exclusiveBaseline) > 0)
		{
			// Returns the live list, not a copy, when the whole variant is after the baseline.
			return segmentPlaylist;
		}
		LinkedList<M3USegment> remainingSegments = Lists.newLinkedList();
		for (M3USegment segment : Lists.reverse(segmentPlaylist))
		{
			if (segment.getSequenceNumber().compareTo(exclusiveBaseline) <= 0)
			{
				break;
			}
			remainingSegments.addFirst(segment);
		}
		return remainingSegments;
	}

	/**
	 * Sums the duration times for a list of M3UVariant seconds
	 *
	 * @param contentPlaylists The M3UVariant objects
	 * @return total seconds for the list of M3UVariant objects
	 */
	protected static BigDecimal sumDurationOfVariantsInList(List<M3UVariant> contentPlaylists)
	{
		BigDecimal duration = BigDecimal.ZERO;
		for (M3UVariant playlist : contentPlaylists)
		{
			duration = duration.add(playlist.calculateFullDuration());
		}
		return duration;
	}

	/**
	 * Writes the "prefix" metadata of an M3U8 file (e.g. EXT-X-PROGRAM-DATE-TIME). No segment data is written.
	 */
	private void writePrefix(Writer out) throws IOException
	{
		out.write("#EXTM3U");
		out.write("\n#EXT-X-VERSION:" + version);
		out.write("\n#EXT-X-TARGETDURATION:" + targetDuration);
		if (!segmentPlaylist.isEmpty())
		{
			out.write("\n#EXT-X-MEDIA-SEQUENCE:" + startingSequence);
		}
		// The discontinuity sequence tag is always written, even when it is zero.
		out.write("\n" + HlsTagGenerator.generateDiscontinuitySequenceTag(discontinuitySequence));
		// A LIVE stream writes no playlist type tag. Any other type writes its toString value.
		if (!getStreamType().equals(HlsStreamType.LIVE))
		{
			out.write("\n#EXT-X-PLAYLIST-TYPE:" + getStreamType().toString());
		}
		if (programDateTime != null)
		{
			SimpleDateFormat sdf = new SimpleDateFormat(PROGRAM_DATE_TIME_FORMAT);
			// The date is formatted in GMT, so appending a literal "Z" gives a valid UTC time.
			sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
			out.write("\n#EXT-X-PROGRAM-DATE-TIME:" + sdf.format(programDateTime) + "Z");
		}
		M3U8Utils.writeLines(out, this.extraMetadata, this.adMetadataTags);
	}

	/**
	 * Writes the segments of an M3U8 file as a sidecar
	 */
	private void writeSegmentsAsSidecar(Writer out)
	{
		try
		{
			if (segmentPlaylist.isEmpty())
			{
				M3USegment.writeExtinfTagWithoutUrl(out, BigDecimal.ZERO);
			}
			else
			{
				M3USegment previousSegment = segmentPlaylist.get(0);
				BigDecimal collectedDuration = previousSegment.getDuration();
				previousSegment.writeSidecarOut(out, true);
				// durations are collected and written whenever an avail starts or ends
				for (M3USegment segment : Iterables.skip(segmentPlaylist, 1))
				{
					AdAvailInfo info = segment.getAdAvailInfo();
					// Durations are grouped into runs. A run is flushed just before each avail
					// start or avail end, so each EXTINF covers one stretch of content or avail.
					if ((info.getIsFirstAvailSegment()) || (info.getIsFirstContentSegmentAfterAvail()))
					{
						M3USegment.writeExtinfTagWithoutUrl(out, collectedDuration);
						collectedDuration = BigDecimal.ZERO;
					}
					collectedDuration = collectedDuration.add(segment.getDuration());
					segment.writeSidecarOut(out);
				}
				M3USegment.writeExtinfTagWithoutUrl(out, collectedDuration);
			}
		}
		catch (IOException e)
		{
			throw new M3UParsingException("Error writing M3U sidecar to an output stream", e);
		}
	}

	/**
	 * Writes the segments of an M3U8 file
	 */
	private void writeSegmentsFully(Writer out) throws IOException
	{
		boolean first = true;
		for (M3USegment segment : segmentPlaylist)
		{
			segment.writeOut(out, first);
			first = false;
		}
	}

	private void writeSuffix(Writer out) throws IOException
	{
		if (hasEndTag) {
			out.write("\n#EXT-X-ENDLIST");
		}
	}
}
