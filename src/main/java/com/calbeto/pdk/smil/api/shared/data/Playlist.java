/*
 * Holds one playlist: request context values, an ordered list of clips, the base clips behind
 * them, chapters, meta tags and custom data, plus a cursor into the clips. addClip gives each clip
 * its index, links its chapter to the ads just before it, and registers its base clip once per id.
 * The cursor currentIndex is shared by getClip, getNextClip, getPreviousClip and getCurrentClip,
 * so their results depend on the order of calls. transferValues merges a newer playlist into this
 * one when the clip ids line up, and uses addClip for the clips this one lacks.
 */
package com.calbeto.pdk.smil.api.shared.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Playlist
{

	private String accountID;
	protected String affiliate;
	private Date airdate;
	protected String browser;
	protected String cid;
	protected String countryCode;
	protected long currentDate;
	protected CustomData customData;
	private String customerCode;
	protected String domain;
	protected String feed;
	protected String ipAddress;
	private String mediaPID;
	protected String metaBase;
	protected String operatingSystem;
	protected String player;
	protected String playlistID;
	private PlaylistRaw rawData;
	protected String regionCode;
	protected String releasePID;
	protected String releaseURL;
	private String title;
	protected List<Banner> unattachedBanners;
	protected List<Overlay> unattachedOverlays;
	protected List<Clip> unscheduledClips;
	protected String userName;

	protected boolean isError = false;
	/**
	 * A clip's position in clips is its clipIndex, and baseClips holds each distinct base clip
	 * once, in first-seen order. setClips and setBaseClips replace these lists wholesale and skip
	 * the indexing that addClip does.
	 */
	protected List<Clip> clips = new ArrayList<Clip>();
	protected List<BaseClip> baseClips = new ArrayList<BaseClip>();
	protected ChapterList chapters = new ChapterList();
	protected List<Meta> metaTags = new ArrayList<Meta>();
	/**
	 * Cursor into clips, starting at 0. getNextClip and getPreviousClip can move it past either
	 * end, e.g. to clips.size() or -1, and there getCurrentClip returns null.
	 */
	protected int currentIndex = 0;
	public boolean isWrappingClip = false;
	public double selectorVersion = 1.0;

	/**
	 * Matches by id only. If the argument's id is null, nothing matches, so addClip registers that
	 * base clip again for every clip that carries it.
	 */
	private boolean hasBaseClip(BaseClip baseClip)
	{
		for (BaseClip userClip : baseClips)
		{
			String baseClipID = userClip.getId();

			if (baseClipID != null && baseClipID.equals(baseClip.getId()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Stamps the base clip with the current metaBase and a back reference to this playlist, then
	 * appends it. A later setMetaBase does not reach base clips already added here, so set
	 * metaBase first if they need it.
	 */
	public void addBaseClip(BaseClip base)
	{
		base.setBaseURL(metaBase);
		base.playlistRef = this;

		baseClips.add(base);
	}

	/**
	 * Appends a clip and keeps its indexes in step with the list: clipIndex, and
	 * chapter.contentIndex for a chaptered clip, both equal the list size before the add. A
	 * negative adIndex is replaced by the index of the first ad in the run of ads right before
	 * this clip, or by -1 when the last clip is not an ad; with an empty list it is left
	 * unchanged.
	 */
	public void addClip(Clip clip)
	{
		if (clips == null) clips = new ArrayList<Clip>();
		Chapter chapter = clip.getChapter();

		if (chapter != null)
		{
			if (clips.size() > 0 && chapter.adIndex < 0)
			{
				int index = clips.size() - 1;

				// index of the first ad in the run of ads directly before this clip
				int startAdIndex = -1;
				// Walks backwards while clips are ads; e.g. with clips [content, ad, ad] it visits
				// indexes 2 and 1, stops at 0, and leaves startAdIndex at 1.
				while (index >= 0 && clips.get(index).isAd())
				{
					startAdIndex = index--;
				}
			
                clip.chapter.adIndex = startAdIndex;
			}

			if (chapters == null) chapters = new ChapterList();
			chapters.addChapter(chapter);
			// Set before clips.add, so it holds the index this clip is about to take, the same
			// value clipIndex gets below.
			chapter.contentIndex = clips.size();
		}

		clip.clipIndex = clips.size();
		clips.add(clip);

		// A base clip is added only if its id is not already registered, so several clips that
		// share one base clip leave a single entry in baseClips.
		if (clip.getBaseClip() != null && !hasBaseClip(clip.baseClip))
		{
			addBaseClip(clip.baseClip);
		}
	}

	public void addCustomDataValue(String key, String value)
	{
		if (customData == null)
		{
			customData = new CustomData();
		}
		customData.addValue(key, value);
	}

	public void addMetaTag(Meta meta)
	{
		metaTags.add(meta);
	}

	public void addUnscheduledClip(Clip clip)
	{
		if (unscheduledClips == null)
		{
			unscheduledClips = new ArrayList<Clip>();
		}

		unscheduledClips.add(clip);
	}

	public String getAccountID()
	{
		return accountID;
	}

	public String getAffiliate()
	{
		return affiliate;
	}

	public Date getAirdate()
	{
		return airdate;
	}

	/**
	 * Linear search in insertion order that returns the first match. A null id matches a base clip
	 * whose id is null, and null is returned when nothing matches.
	 */
	public BaseClip getBaseClipById(String id)
	{
		int length = baseClips.size();
		for (int i = 0; i < length; i++)
		{
			BaseClip clip = baseClips.get(i);
			if (id == null ? clip.getId() == null : id.equals(clip.getId()))
			{
				return clip;
			}
		}

		return null;
	}

	public List<BaseClip> getBaseClips()
	{
		return baseClips;
	}

	public String getBrowser()
	{
		return browser;
	}

	public ChapterList getChapters()
	{
		return chapters;
	}

	public String getCid()
	{
		return cid;
	}

	/**
	 * Returns null for an index outside 0..size-1 and leaves the cursor alone. Otherwise it moves
	 * the cursor to index only when updateIndex is true. updateIndex is unboxed, so it must not be
	 * null.
	 */
	public Clip getClip(int index, Boolean updateIndex)
	{
		if (clips != null && index < clips.size() && index >= 0)
		{
			if (updateIndex)
			{
				currentIndex = index;
			}
			return clips.get(index);
		}
		return null;
	}
	
	public List<Clip> getClips()
	{
		return clips;
	}

	public String getCountryCode()
	{
		return countryCode;
	}

	/**
	 * Reads the cursor without moving it. Returns null when the cursor is out of range, as after
	 * getNextClip runs off the end or getPreviousClip runs off the start.
	 */
	public Clip getCurrentClip()
	{
		if (clips == null || clips.size() == 0 || currentIndex < 0 || currentIndex >= clips.size()) return null;
		return clips.get(currentIndex);
	}

	public long getCurrentDate()
	{
		return currentDate;
	}

	public int getCurrentIndex()
	{
		return currentIndex;
	}

	public CustomData getCustomData()
	{
		return customData;
	}

	/**
	 * Requires customData to be set first by addCustomDataValue or setCustomData; there is no null
	 * check here, so an earlier call throws NullPointerException.
	 */
	public String getCustomDataValue(String fieldName)
	{
		return customData.getValue(fieldName, false);
	}

	public String getCustomerCode()
	{
		return customerCode;
	}

	public String getDomain()
	{
		return domain;
	}

	public String getFeed()
	{
		return feed;
	}

	/**
	 * Scans base clips in first-registered order and returns the first that is not an ad, or null
	 * if all are ads or there are none.
	 */
	public BaseClip getFirstContentBaseClip()
	{
		int length = baseClips.size();
		for (int i = 0; i < length; i++)
		{
			BaseClip clip = baseClips.get(i);
			if (!clip.isAd())
			{
				return clip;
			}
		}

		return null;
	}

	public String getIpAddress()
	{
		return ipAddress;
	}

	public String getMediaPID()
	{
		return mediaPID;
	}

	public String getMetaBase()
	{
		return metaBase;
	}

	public List<Meta> getMetaTags()
	{
		return metaTags;
	}

	/**
	 * Advances the cursor before the bounds check, so a call at the last clip moves the cursor to
	 * clips.size() and returns null, and each further call moves it one more.
	 */
	public Clip getNextClip()
	{
		currentIndex++;

		if (clips == null || clips.size() == 0 || currentIndex >= clips.size()) return null;
		return clips.get(currentIndex);
	}

	/**
	 * Looks ahead from the cursor without moving it; e.g. cursor 0 over [content, ad, content]
	 * returns the clip at index 2.
	 */
	public Clip getNextContentClip()
	{
		int length = clips.size();
		int index = currentIndex;

		while (++index < length)
		{
			Clip clip = clips.get(index);
			if (!clip.isAd())
			{
				return clip;
			}
		}

		return null;
	}

	public String getOperatingSystem()
	{
		return operatingSystem;
	}

	public String getPlayer()
	{
		return player;
	}

	public String getPlaylistID()
	{
		return playlistID;
	}

	/**
	 * Steps the cursor back and recurses past clips whose base clip is an ad or no-skip; e.g.
	 * cursor 2 over [content, ad, content] lands on index 0 and returns that clip. Going below 0
	 * returns null and leaves the cursor at -1.
	 */
	public Clip getPreviousClip()
	{
		currentIndex--;

		if (clips == null || clips.size() == 0 || currentIndex < 0) return null;
		Clip currentClip = clips.get(currentIndex);

		// ads and no-skip clips are passed over when stepping back
		if (currentClip != null && currentClip.getBaseClip() != null && (currentClip.getBaseClip().isAd() || currentClip.getBaseClip().isNoSkip()))
		{
			return getPreviousClip();
		}
		return currentClip;
	}

	public PlaylistRaw getRawData()
	{
		if (rawData == null)
		{
			rawData = new PlaylistRaw();
		}
		return rawData;
	}

	public String getRegionCode()
	{
		return regionCode;
	}

	public String getReleasePID()
	{
		return releasePID;
	}

	public String getReleaseURL()
	{
		return releaseURL;
	}

	public String getTitle()
	{
		return title;
	}

	public List<Banner> getUnattachedBanners()
	{
		return unattachedBanners;
	}

	public List<Overlay> getUnattachedOverlays()
	{
		return unattachedOverlays;
	}

	public List<Clip> getUnscheduledClips()
	{
		return unscheduledClips;
	}

	public String getUserName()
	{
		return userName;
	}

	public boolean isError()
	{
		return isError;
	}

	public void setAccountID(String accountID)
	{
		this.accountID = accountID;
	}

	public void setAffiliate(String affiliate)
	{
		this.affiliate = affiliate;
	}

	public void setAirdate(Date airdate)
	{
		this.airdate = airdate;
	}

	public void setBaseClips(List<BaseClip> baseClips)
	{
		this.baseClips = baseClips;
	}

	public void setBrowser(String browser)
	{
		this.browser = browser;
	}

	public void setCid(String cid)
	{
		this.cid = cid;
	}
	
	public void setClips(List<Clip> clips)
	{
		this.clips = clips;
	}

	public void setCountryCode(String countryCode)
	{
		this.countryCode = countryCode;
	}

	public void setCurrentDate(long currentDate)
	{
		this.currentDate = currentDate;
	}

	public void setCurrentIndex(int currentIndex)
	{
		this.currentIndex = currentIndex;
	}

	public void setCustomData(CustomData customData)
	{
		this.customData = customData;
	}

	public void setCustomerCode(String customerCode)
	{
		this.customerCode = customerCode;
	}

	public void setDomain(String domain)
	{
		this.domain = domain;
	}

	public void setError(boolean isError)
	{
		this.isError = isError;
	}

	public void setFeed(String feed)
	{
		this.feed = feed;
	}

	public void setIpAddress(String ipAddress)
	{
		this.ipAddress = ipAddress;
	}

	public void setMediaPID(String mediaPID)
	{
		this.mediaPID = mediaPID;
	}

	public void setMetaBase(String metaBase)
	{
		this.metaBase = metaBase;
	}

	public void setMetaTags(List<Meta> metaTags)
	{
		this.metaTags = metaTags;
	}

	public void setOperatingSystem(String operatingSystem)
	{
		this.operatingSystem = operatingSystem;
	}

	public void setPlayer(String player)
	{
		this.player = player;
	}

	public void setPlaylistID(String playlistID)
	{
		this.playlistID = playlistID;
	}

	public void setRegionCode(String regionCode)
	{
		this.regionCode = regionCode;
	}

	public void setReleasePID(String releasePID)
	{
		this.releasePID = releasePID;
	}

	public void setReleaseURL(String releaseURL)
	{
		this.releaseURL = releaseURL;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setUnattachedBanners(List<Banner> unattachedBanners)
	{
		this.unattachedBanners = unattachedBanners;
	}

	public void setUnattachedOverlays(List<Overlay> unattachedOverlays)
	{
		this.unattachedOverlays = unattachedOverlays;
	}

	public void setUserName(String userName)
	{
		this.userName = userName;
	}

	// updates this playlist with the values of another one whose clips start with the same ids
	public Boolean transferValues(Playlist playlist)
	{
		// Merging is allowed only if this playlist has no more clips than the other and each of
		// its clips has the same id as the clip at that position there; e.g. [A,B] against [A,B,C]
		// passes, while [A,X,C] fails. On failure nothing changes and false is returned.
		Boolean canTransferValues = true;
		int clipCount = getClips().size();
		int newClipCount = playlist.getClips().size();

		if (clipCount <= newClipCount)
		{
			for (int i = 0; i < clipCount; i++)
			{
				Clip clip = getClip(i, false);
				Clip newClip = playlist.getClip(i, false);
				// Ids of this playlist's clips must be non-null, since equals is called on them.
				if (!clip.getId().equals(newClip.getId()))
				{
					canTransferValues = false;
					break;
				}
			}
		}
		else
		{
			canTransferValues = false;
		}

		if (canTransferValues)
		{
			// Positions this playlist already has take their values from the matching new clip.
			// Later positions go through addClip, because getClip(i) there returns null when the
			// size is exactly i, so in the example C lands at index 2 with its indexes, chapter
			// and base clip set up.
			for (int i = 0; i < newClipCount; i++)
			{
				Clip clip = getClip(i, false);
				Clip newClip = playlist.getClip(i, false);

				if (clip != null)
				{
					clip.transferValues(newClip);
				}
				else
				{
					addClip(newClip);
				}
			}

			// The other playlist's CustomData object itself, null included, replaces this one's;
			// nothing is merged.
			setCustomData(playlist.getCustomData());
		}

		return canTransferValues;
	}
}
