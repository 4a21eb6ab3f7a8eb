/*
 * Mutable data for one playlist clip: identity, descriptive text, size, bitrate and timing, ad
 * flags, custom data, tracking and a chain of fail-over clips. The constructor sets the Number
 * timing fields to NaN and calls initialize. URL and baseURL are stored through setters that
 * rewrite break markers to {break}, and computeUrl joins the two when the url is relative.
 * transferValues copies a fixed set of fields from a clip with the same id, and getNextFailover
 * promotes the first fail-over clip while keeping the others queued behind it.
 */
package com.calbeto.pdk.smil.api.shared.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseClip {
    /**
     * Every clip starts with the string form of a new SmilDataId; setId also routes its value
     * through SmilDataId.
     */
    protected String id = new SmilDataId().toString();

    protected Number width = 0.0, height = 0.0;
    public Number loadTime;

    private boolean isFailover = false;
    /**
     * Ad-related flags default to false; of these, only isAd is passed on to a clip promoted by
     * getNextFailover.
     */
    protected boolean isAd = false, isMid = false, noSkip = false, isOverlay = false, skipNext = false;

    protected BaseClipRaw rawData;
    protected String title = "", author = "", provider = "";
    public List<CategoryInfo> categories;
    protected String description = "", URL = "", security = "";
    protected String expression = "";
    protected String baseURL = "";
    public int smilIndex = 0;
    /**
     * -1 is the value until setClipBegin or setClipEnd is called.
     */
    protected int clipBegin = -1, clipEnd = -1;
    protected String type;
    public String profile = "default";
    protected int releaseLength = 0;
    public int trueLength, trueBitrate;
    public long bitrate = 0;
    public Number frameRate, rebufferingTime;
    protected int lengthPlayed;
    public int connectionBitrate = 0;
    public String releaseID, contentID;
    protected String guid, trackingData;
    protected HyperLink moreInfo;
    protected CustomData ownerCustomData, outletCustomData, contentCustomData;

    protected List<Overlay> overlays;

    protected String keywords;
    public String copyright;
    public List<Rating> ratings;
    protected List<Banner> banners;
    protected AdPattern adPattern;
    protected List<Subtitles> availableSubtitles;
    protected List<ImageTrack> availableImageTracks;
    /**
     * Ordered fail-over candidates, created by the first addFailover call; getNextFailover takes
     * from the front.
     */
    protected List<BaseClip> failOverClips;
    /**
     * Created on first use by getMetadata, so the field may be null although the getter never
     * returns null.
     */
    protected Map<String,Object> metadata;
    /**
     * getNextFailover hands this reference to the clip it promotes.
     */
    protected Playlist playlistRef;
    protected List<TrackingUrl> trackingURLs;
    public List<String> impressionUrls;
    public List<FileInfo> possibleFiles;
    public FileInfo currentFI, defaultFI, lastFI;
    /**
     * Helpers used by computeUrl and the URL setters for break-marker replacement and relative or
     * RTMP checks.
     */
    private final SmilStringUtil smilStringUtil = new SmilStringUtil();
    private final SmilUriUtil smilUriUtil = new SmilUriUtil();

    /**
     *  Initializes the BaseClip.
     */
    public BaseClip() {
        // The chained assignment gives all three Number fields Double.NaN, so an unset frame rate,
        // load time or rebuffering time reads as NaN rather than null.
        frameRate = loadTime = rebufferingTime = Double.NaN;
        connectionBitrate = lengthPlayed = 0;
        // initialize is protected, so a subclass override runs here, before that subclass's own
        // field initializers and constructor body.
        initialize();
    }

    /**
     *  Adds a fail-over clip to this clip.
     *  @param clip
     */
    public void addFailover(BaseClip clip) {
        // Duplicates are kept here; getNextFailover is where repeated entries are skipped when the
        // list moves to the promoted clip.
        if ( failOverClips == null ) {
            failOverClips = new ArrayList<BaseClip>();
        }
        failOverClips.add(clip);
    }

    /**
     *  Builds the clip's url, using the clip URL when none is given and prefixing the base URL to relative urls.
     */
    public String computeUrl(String url) {
        if (url != null) {
            // Break markers in a passed url become {break} before the base is prefixed, matching
            // what setURL and setBaseURL store.
            url = smilStringUtil.replace(url, new String[]{"<break>", "&lt;break&gt;"}, "{break}");
        }

        // With no argument the stored URL is used, which setURL has already normalised.
        if (url == null) {
            url = URL;
        }

        if (this.baseURL != null && this.smilUriUtil.isRelative(url)) {
            // check if any replace tags have been used in baseURL
            if (this.smilUriUtil.isRTMP(this.baseURL) &&
                    !this.smilStringUtil.contains(baseURL, new String[]{"{break}"}) &&
                    !this.smilStringUtil.contains(url, new String[]{"{break}"})) {
                url = this.baseURL + url;
            } else {
                url = this.baseURL + url;
            }
        }

        return url;
    }

    public AdPattern getAdPattern() {
        return this.adPattern;
    }

    public String getAuthor() {
        return this.author;
    }

    public List<ImageTrack> getAvailableImageTracks() {
        return this.availableImageTracks;
    }

    public List<Subtitles> getAvailableSubtitles() {
        return this.availableSubtitles;
    }

    public List<Banner> getBanners() {
        return this.banners;
    }

    public String getBaseURL() {
        return this.baseURL;
    }

    public long getBitrate() {
        return this.bitrate;
    }

    public List<CategoryInfo> getCategories() {
        return this.categories;
    }

    public int getClipBegin() {
        return clipBegin;
    }

    public int getClipEnd() {
        return clipEnd;
    }

    public CustomData getContentCustomData() {
        return contentCustomData;
    }

    public String getContentID() {
        return contentID;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getDescription() {
        return this.description;
    }

    public String getExpression() {
        return this.expression;
    }

    public List<BaseClip> getFailOverClips() {
        return this.failOverClips;
    }

    public String getGuid() {
        return this.guid;
    }

    public Number getHeight() {
        return this.height;
    }

    public String getId() {
        return this.id;
    }

    public String getKeywords() {
        return this.keywords;
    }

    public int getLengthPlayed() {
        return lengthPlayed;
    }

    /**
     * The clip's metadata, created on first access.
     * @return
     */
    public Map<String, Object> getMetadata() {
        if (metadata == null)
            metadata = new HashMap<String, Object>();
        return metadata;
    }

    public HyperLink getMoreInfo() {
        return moreInfo;
    }

    /**
     *  Returns the first fail-over clip, carrying the remaining fail-overs, or null if there is none.
     */
    public BaseClip getNextFailover() {
        // The method works on a copy, so this clip's own fail-over list is unchanged and repeated
        // calls return the same first clip.
        if ( failOverClips != null && this.failOverClips.size() != 0 ) {
            BaseClip clip;
            List<BaseClip> failOvers = new ArrayList<BaseClip>(this.failOverClips);

            // The front candidate becomes the returned clip; it is the same object, not a copy,
            // and it is changed below.
            clip = failOvers.remove(0);

            // The remaining candidates are appended to the promoted clip's own fail-overs unless
            // already there, so the chain continues; e.g. fail-overs [B, C, D] return B with C and
            // D added after whatever B already held.
            for( int i=0; i<failOvers.size(); i++) {
                if ( clip.failOverClips == null || !clip.failOverClips.contains(failOvers.get(i)) ) {
                    clip.addFailover(failOvers.get(i));
                }
            }

            // Inherit from this clip.
            clip.playlistRef = playlistRef;
            // The promoted clip takes this clip's playlist reference and ad flag, so it replaces
            // this clip with the same playlist and ad status.
            clip.isAd = this.isAd;

            return clip;
        }

        return null;
    }

    public CustomData getOutletCustomData() {
        return outletCustomData;
    }

    public List<Overlay> getOverlays() {
        return this.overlays;
    }

    public CustomData getOwnerCustomData() {
        return ownerCustomData;
    }

    public String getProvider() {
        return provider;
    }

    public BaseClipRaw getRawData() {
        // This is also recreated after setRawData(null), so the getter never returns null.
        if ( rawData == null ) {
            rawData = new BaseClipRaw();
        }
        return rawData;
    }

    public String getReleaseID() {
        return releaseID;
    }

    /**
     *  Release length of the clip.
     *  @return
     */
    public int getReleaseLength() {
        return this.releaseLength;
    }

    public String getSecurity() {
        return this.security;
    }

    public int getSmilIndex() {
        return smilIndex;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTrackingData() {
        return trackingData;
    }

    public int getTrueLength() {
        return trueLength;
    }

    public String getType() {
        return this.type;
    }

    public String getURL() {
        return this.URL;
    }

    public Number getWidth() {
        return width;
    }

    /**
     * Only rawData, availableSubtitles and categories are created; banners, overlays,
     * failOverClips and the other lists stay null until set.
     */
    protected void initialize() {
        rawData = new BaseClipRaw();
        availableSubtitles = new ArrayList<Subtitles>();
        categories = new ArrayList<CategoryInfo>();
    }

    public boolean isAd() {
        return isAd;
    }

    public boolean isFailover() {
        return this.isFailover;
    }

    public boolean isMid() {
        return this.isMid;
    }

    public boolean isNoSkip() {
        return this.noSkip;
    }

    public boolean isOverlay() {
        return this.isOverlay;
    }

    public boolean isSkipNext() {
        return this.skipNext;
    }

    public void setAd(boolean value) {
        isAd = value;
    }

    public void setAdPattern(AdPattern value) {
        adPattern = value;
    }

    public void setAuthor(String value) {
        this.author = value;
    }

    public void setAvailableImageTracks(List<ImageTrack> value) {
        availableImageTracks = value;
    }

    public void setAvailableSubtitles(List<Subtitles> value) {
        this.availableSubtitles = value;
    }

    public void setBanners(List<Banner> value) {
        banners = value;
    }

    public void setBaseURL(String value) {
        // "&lt;break>" is also normalised here, though computeUrl does not handle it.
        value = smilStringUtil.replace(value, new String[]{"<break>", "&lt;break&gt;", "&lt;break>"}, "{break}");
        this.baseURL = value;
    }

    public void setBitrate(long value) {
        bitrate = value;
    }

    public void setCategories(List<CategoryInfo> value) {
        this.categories = value;
    }

    public void setClipBegin(int value) {
        clipBegin = value;
    }

    public void setClipEnd(int value) {
        clipEnd = value;
    }

    public void setContentCustomData(CustomData value) {
        contentCustomData = value;
    }

    public void setContentID(String value) {
        contentID = value;
    }

    public void setCopyright(String value) {
        copyright = value;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public void setExpression(String value) {
        this.expression = value;
    }

    public void setFailover(boolean value) {
        this.isFailover = value;
    }

    public void setGuid(String value) {
        this.guid = value;
    }

    public void setHeight(Number value) {
        this.height = value;
    }

    public void setId(String value) {
        // The value is wrapped in a SmilDataId and stored as that object's string form rather than
        // as the raw value.
        this.id = new SmilDataId(value).toString();
    }

    public void setKeywords(String value) {
        this.keywords = value;
    }

    /**
     *  Only raises the played length; smaller values are ignored.
     *  @param value
     */
    public void setLengthPlayed(int value) {
        // E.g. setting 5000 and then 3000 leaves lengthPlayed at 5000.
        if (value > lengthPlayed) {
            lengthPlayed = value;
        }
    }

    public void setMid(boolean value) {
        this.isMid = value;
    }

    public void setMoreInfo(HyperLink value) {
        moreInfo = value;
    }

    public void setNoSkip(boolean value) {
        this.noSkip = value;
    }

    public void setOutletCustomData(CustomData value) {
        outletCustomData = value;
    }

    public void setOverlay(boolean value) {
        this.isOverlay = value;
    }

    public void setOverlays(List<Overlay> value) {
        overlays = value;
    }

    public void setOwnerCustomData(CustomData value) {
        ownerCustomData = value;
    }

    public void setProvider(String value) {
        this.provider = value;
    }

    public void setRatings(List<Rating> value) {
        ratings = value;
    }

    public void setRawData(BaseClipRaw value) {
        rawData = value;
    }

    public void setReleaseID(String value) {
        releaseID = value;
    }

    public void setReleaseLength(int value) {
        releaseLength = value;
    }

    public void setSecurity(String value) {
        this.security = value;
    }

    public void setSkipNext(boolean value) {
        this.skipNext = value;
    }

    public void setSmilIndex(int value) {
        smilIndex = value;
    }

    public void setTitle(String value) {
        this.title = value;
    }

    public void setTrackingData(String value) {
        trackingData = value;
    }

    public void setTrueLength(int value) {
        trueLength = value;
    }

    public void setType(String value) {
        this.type = value;
    }

    public void setURL(String url) {
        // The same three break spellings that setBaseURL handles become {break}; transferValues
        // goes through this setter, so a copied URL is normalised again.
        url = smilStringUtil.replace(
                url,
                new String[]{"<break>", "&lt;break&gt;", "&lt;break>"},
                "{break}");

        this.URL = url;
    }

    public void setWidth(Number value) {
        this.width = value;
    }

    /**
     *  Transfers values from another clip with the same id into this clip.
     *  Properties such as profile, id and rawData are not transferred.
     *  @param clip BaseClip to transfer values from.
     *  @return True if the ids matched and the values were transferred, false otherwise.
     */
    public Boolean transferValues(BaseClip clip) {
        // A null clip throws NullPointerException here; the ids are compared as strings.
        if ( !clip.getId().equals(this.getId()) ) {
            return false;
        }

        // Values are copied through the setters and lists and objects such as banners, categories
        // and overlays are shared by reference. Ad flags, baseURL, fail-overs, guid, lengthPlayed
        // and every field not listed keep this clip's values.
        this.setAuthor(clip.getAuthor());
        this.setBanners(clip.getBanners());
        this.setBitrate(clip.getBitrate());
        this.setCategories(clip.getCategories());
        this.setContentID(clip.getContentID());
        this.setContentCustomData(clip.getContentCustomData());
        this.setCopyright(clip.getCopyright());
        this.setDescription(clip.getDescription());
        this.setHeight(clip.getHeight());
        this.setKeywords(clip.getKeywords());
        this.setMoreInfo(clip.getMoreInfo());
        this.setOverlays(clip.getOverlays());
        this.setReleaseLength(clip.getReleaseLength());
        this.setSecurity(clip.getSecurity());
        this.setTitle(clip.getTitle());
        this.setTrueLength(clip.getTrueLength());
        this.setURL(clip.getURL());
        this.setWidth(clip.getWidth());
        return true;
    }

    /**
     *  Builds the clip's url from the clip URL.
     */
    public String computeUrl() {
        return computeUrl(null);
    }

    /**
     *
     * @param info
     */
    private boolean checkFIDups(FileInfo info) {
        return false;
    }

    /**
     *
     * @param info
     * @param isDefault
     */
    public void addPossibleFile(FileInfo info, Boolean isDefault) {
    }

    /**
     *
     * @param index
     */
    public FileInfo findFileInfo(int index) {
        return null;
    }

    /**
     *
     * @param language
     * @return {Subtitles}
     */
    public Subtitles getSubtitleFromLang(String language) {
        return null;
    }

    public void invalidateFileInfo(String type) {
    }

    public void mergeFileInfo(FileInfo fi) {
    }

    /**
     *
     * @param bandwidth
     * @param pref
     * @return {String}
     */
    public String switchBandwidth(Number bandwidth, BandwidthPreferences pref) {
        return null;
    }
	
	public void trackImpression() {
	  
	}
}
