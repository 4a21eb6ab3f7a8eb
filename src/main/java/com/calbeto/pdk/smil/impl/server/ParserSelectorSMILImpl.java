/*
 * Turns a parsed SMIL DOM document into a Playlist. parse checks the root for the SMIL 2.1
 * language namespace, then walks head for meta values and unscheduled clips, and body for
 * scheduled clips. Each clip-like tag (ref, video, audio, par, switch) becomes a BaseClip filled
 * from its attributes and from its anchor and param children. Image tags are not clips: they are
 * queued on the playlist's raw data as unattached images and handed to the next clip that is
 * built, so the order of images relative to clips matters. Switch tags become failover lists or
 * multi-bitrate file lists, and body clips that share a URL are merged into one clip with
 * chapters.
 */
package com.calbeto.pdk.smil.impl.server;

import com.calbeto.pdk.smil.api.server.ParserSelector;
import com.calbeto.pdk.smil.api.shared.SmilParseLogger;
import com.calbeto.pdk.smil.api.shared.data.BaseClip;
import com.calbeto.pdk.smil.api.shared.data.BaseClipRaw;
import com.calbeto.pdk.smil.api.shared.data.Meta;
import com.calbeto.pdk.smil.api.shared.data.NameSpace;
import com.calbeto.pdk.smil.api.shared.data.Playlist;
import com.calbeto.pdk.smil.api.shared.data.SmilStringUtil;
import com.calbeto.util.log.debug.Debug;

import javax.inject.Inject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ParserSelectorSMILImpl implements ParserSelector {

	/**
	 * Node names for which createBaseClip stays silent on an unknown tag. "#text" is the DOM node
	 * name of text nodes, so whitespace between tags is not logged. The list is static and
	 * mutable, and all instances share it.
	 */
	private static List<String> ignoreTagNamesForWarning = new ArrayList<String>(Arrays.asList(new String[] { "#text" }));
	/**
	 * Used to rewrite the break markers in rendition URLs to "{break}".
	 */
	private final SmilStringUtil smilStringUtil = new SmilStringUtil();
	/**
	 * Receives the warnings for unknown tags and the error raised when no default MBR file is
	 * found.
	 */
	private final SmilParseLogger smilParseLogger;

	@Inject
	public ParserSelectorSMILImpl(SmilParseLogger smilParseLogger) {
		this.smilParseLogger = smilParseLogger;
	}

	/**
	 * Always returns a Playlist and never null; failures are flagged with setError(true) rather
	 * than thrown. The release URL is set before any check, so even an error playlist carries it.
	 * Root children are handled in document order, so a head placed after body would set the meta
	 * base only after the body clips were built.
	 */
	@Override
	public Playlist parse(Document smil, String sFeedURL) {
		Debug.get().log("SMILParser parsed xml for " + sFeedURL, "SMILParser");
		Playlist playlist = new Playlist();
		Element rootElement = smil.getDocumentElement();
		playlist.setReleaseURL(sFeedURL);
		// A missing root, or a root with no children, gives an error playlist with no clips.
		if (rootElement == null || !rootElement.hasChildNodes()) {
			playlist.setError(true);
			return playlist;
		}
		Map<String, NameSpace> nameSpaces = parseNameSpaces(rootElement);

		// parseNameSpaces keys by attribute value, so this passes when any root attribute,
		// typically xmlns, holds exactly the SMIL 2.1 language URI. A document without it is
		// flagged as an error, and no head or body is read.
		if (!nameSpaces.containsKey("http://www.w3.org/2005/SMIL21/Language")) {
			playlist.setError(true);
		} else {
			playlist.selectorVersion = 2.0;
			NodeList smilChildren = rootElement.getChildNodes();
			final int number = smilChildren.getLength();
			for (int i = 0; i < number; i++) {
				Node nodeLevelOne = smilChildren.item(i);
				// Lowercased so that "HEAD" or "Body" also match.
				final String levelOneNodeName = nodeLevelOne.getNodeName().toLowerCase();
				if ("head".equals(levelOneNodeName)) {
					parseHead(nodeLevelOne, playlist);
				} else if ("body".equals(levelOneNodeName)) {
					// The clips from body replace the list, so a second body element would
					// overwrite the clips of the first.
					playlist.setBaseClips(parseBody(nodeLevelOne, playlist));
				}// other possible children: meta and param
			}
		}
		return playlist;
	}

	/**
	 * A meta with base sets the playlist's meta base, which parseImage and parseContentNode copy
	 * into every image and clip built afterwards. A meta named title sets the playlist title, and
	 * other name/content pairs are kept both as Meta tags and as custom data values. Tag names
	 * here are compared without lowercasing, unlike in the body.
	 */
	private void parseHead(Node headNode, Playlist playlist) {
		NodeList headChildren = ((Element) headNode).getChildNodes();
		final int headChildrenNumber = headChildren.getLength();

		for (int i = 0; i < headChildrenNumber; i++) {
			Node headChild = headChildren.item(i);
			if ("meta".equals(headChild.getNodeName())) {
				NamedNodeMap metaAttributes = headChild.getAttributes();
				Node metaBase = metaAttributes.getNamedItem("base");
				if (metaBase != null) {
					playlist.setMetaBase(metaBase.getNodeValue());
				} else {
					Node nameAttr = metaAttributes.getNamedItem("name");
					Node contentAttr = metaAttributes.getNamedItem("content");
					if (nameAttr != null && contentAttr == null) {
						// A named meta without a content attribute is recorded as a
						// playlist error.
						playlist.setError(true);
					} else if (nameAttr != null) {
						if ("title".equals(nameAttr.getNodeValue())) {
							playlist.setTitle(contentAttr.getNodeValue());
						} else {
							playlist.addMetaTag(new Meta(nameAttr.getNodeValue(), contentAttr.getNodeValue()));
							playlist.addCustomDataValue(nameAttr.getNodeValue(), contentAttr.getNodeValue());
						}

					}
				}

			} else if ("metadata".equals(headChild.getNodeName())) {
				// Clips found under metadata are stored as unscheduled clips, kept apart from the
				// body clips.
				parseUnscheduledClips(headChild.getChildNodes(), playlist);
			}
		}
	}

	/**
	 * Each child goes through createBaseClip, and images it queues wait until a child yields a
	 * clip.
	 */
	private void parseUnscheduledClips(NodeList unscheduledClips, Playlist playlist) {
		// unscheduledClips is either ref tag nodes or image tag nodes
		final int number = unscheduledClips.getLength();
		// Only element children are counted, so whitespace around the seq does not stop the
		// unwrap.
		Node onlyElement = null;
		int elementNumber = 0;
		for (int i = 0; i < number; i++) {
			if (unscheduledClips.item(i).getNodeType() == Node.ELEMENT_NODE) {
				onlyElement = unscheduledClips.item(i);
				elementNumber++;
			}
		}
		// Example: a metadata block holding whitespace, one seq element and more whitespace counts
		// one element, so the seq's children are parsed instead. A seq that sits beside any other
		// element goes to createBaseClip and is logged as an unknown tag.
		if (elementNumber == 1 && "seq".equals(onlyElement.getNodeName())) {
			// in the unlikely event of a seq tag being in the metadata section
			// we will handle it
			parseUnscheduledClips(onlyElement.getChildNodes(), playlist);
			return;
		}

		for (int i = 0; i < number; i++) {
			Node baseClipNode = unscheduledClips.item(i);
			BaseClip baseClip = createBaseClip(baseClipNode, playlist);
			// createBaseClip returns null for image tags after queueing them, so queued images
			// pile up until a non-null clip arrives; then all of them move onto that clip in
			// order. Images after the last clip stay in the playlist's unattached list.
			List<Map<String, String>> imagesWithNoClips = playlist.getRawData().unattachedImages;
			while (baseClip != null && imagesWithNoClips != null && !imagesWithNoClips.isEmpty()) {
				Map<String, String> image = imagesWithNoClips.remove(0);
				baseClip.getRawData().addImage(image);
			}
			if (baseClip != null) {
				playlist.getRawData().addUnscheduledBaseClip(baseClip);
			}
		}
	}

	/**
	 * body could be a list of ref tags, image tags, and switch tags or body
	 * could one seq tag that has children that are ref tags, image tags, and
	 * switch tags
	 */
	private List<BaseClip> parseBody(Node body, Playlist playlist) {
		// The first seq child ends this level: its contents are parsed recursively and returned,
		// and clips already collected before it at this level are not included. Example: a body of
		// "ref A, seq(ref B)" yields only B.
		NodeList refs = body.getChildNodes();
		List<BaseClip> baseClips = new ArrayList<BaseClip>();
		final int number = refs.getLength();
		for (int i = 0; i < number; i++) {
			Node node = refs.item(i);
			if ("seq".equals(node.getNodeName().toLowerCase())) {
				return parseBody(node, playlist);
			}
			BaseClip newClip = createBaseClip(node, playlist);
			// DRM is checked for each clip before merging. An unsupported scheme marks the whole
			// playlist as an error, but the clip is still kept.
			checkDRM(newClip, playlist);
			combineBaseClips(baseClips, newClip, playlist);
		}
		return baseClips;
	}

	/**
	 * Dispatches on the lowercased tag name. Images (queued on the playlist instead) and unknown
	 * or text nodes return null, so callers must handle null. A type attribute with an image MIME
	 * type makes any tag an image, and this is checked before ref/video/audio, so a ref with
	 * type="image/png" is queued as an image.
	 */
	private BaseClip createBaseClip(Node node, Playlist playlist) {
		String nodeName = node.getNodeName().toLowerCase();
		String contentType = getTagType(node);
		if ("par".equals(nodeName)) {
			return parsePar(node.getChildNodes(), playlist);
		} else if ("image".equals(nodeName) || "img".equals(nodeName) || isImageType(contentType)) {
			Map<String, String> image = parseImage(node, playlist);
			playlist.getRawData().addUnattachedImage(image);
		} else if ("ref".equals(nodeName) || "video".equals(nodeName) || "audio".equals(nodeName)) {
			return parseContentNode(node, playlist);
		} else if ("switch".equals(nodeName)) {
			return parseSwitch(node.getChildNodes(), playlist);
		} else {
			// Comment nodes and other non-element nodes reach this branch too; only "#text" is
			// exempt from the warning.
			if (!ignoreTagNamesForWarning.contains(nodeName)) {
				// not checking for meta, param, etc
				smilParseLogger.warn("unknown XML tag:" + nodeName, ParserSelectorSMILImpl.class.getSimpleName(), "");
			}
		}
		return null;
	}

	/**
	 * Every ref, video or audio child writes into the same BaseClip, so a later child's attribute
	 * overwrites an earlier one with the same name. Textstream and imagestream children add
	 * subtitles and image tracks to the clip. Image children go to the playlist queue, and the
	 * caller attaches them once this clip is returned. Unlisted tags are ignored here without a
	 * warning.
	 */
	private BaseClip parsePar(NodeList parTagChildren, Playlist playlist) {
		final int number = parTagChildren.getLength();
		BaseClip baseClip = new BaseClip();
		for (int j = 0; j < number; j++) {
			Node childTagNode = parTagChildren.item(j);
			String contentType = getTagType(childTagNode);
			String childTagName = childTagNode.getNodeName().toLowerCase();
			if ("imagestream".equals(childTagName)) {
				parseImageStream(childTagNode, baseClip);
			} else if ("image".equals(childTagName) || "img".equals(childTagName) || isImageType(contentType)) {
				Map<String, String> image = parseImage(childTagNode, playlist);
				playlist.getRawData().addUnattachedImage(image);
			} else if ("ref".equals(childTagName) || "video".equals(childTagName) || "audio".equals(childTagName)) {
				parseContentNode(childTagNode, baseClip, playlist);
			} else if ("textstream".equals(childTagName)) {
				parseTextStreamNode(childTagNode, baseClip);
			} else if ("switch".equals(childTagName)) {
				parseSwitch(childTagNode.getChildNodes(), baseClip, playlist);
			}
		}

		return baseClip;
	}

	/**
	 * Builds one string map describing an image track ad, which the caller queues as an unattached
	 * image.
	 */
	private Map<String, String> parseImage(Node image, Playlist playlist) {
		Map<String, String> jsonImageTrackAd = new HashMap<String, String>();
		Node parent = image.getParentNode();
		String parentTagName = parent.getNodeName().toLowerCase();
		// Only a direct child of body counts as top level; images inside par, seq or metadata are
		// not marked.
		if ("body".equals(parentTagName)) {
			// image is top level
			jsonImageTrackAd.put("isTopLevelTag", "true");
		}
		NamedNodeMap imageAttributes = image.getAttributes();
		final int imageAttributesLength = imageAttributes.getLength();
		for (int i = 0; i < imageAttributesLength; i++) {
			Node attribute = imageAttributes.item(i);
			// parseAttribute lowercases names, so regPoint, Dur and z-Index match too. Prefixed
			// attributes match on the local name alone, except impressionurls, which needs the tp
			// prefix.
			Map<String, String> parsedAttribute = parseAttribute(attribute);

			String prefix = parsedAttribute.get("prefix");
			String name = parsedAttribute.get("name");
			String nameSpaceURI = parsedAttribute.get("namespaceUri");
			String value = parsedAttribute.get("value");
			if ("regpoint".equals(name)) {
				jsonImageTrackAd.put("alignment", value);
			} else if ("dur".equals(name)) {
				jsonImageTrackAd.put("duration", value);
			} else if ("begin".equals(name)) {
				jsonImageTrackAd.put("startTime", value);
			} else if ("no-skip".equals(name)) {
				jsonImageTrackAd.put("noSkip", value);
			} else if ("z-index".equals(name) || "z-order".equals(name)) {
				jsonImageTrackAd.put("zIndex", value);
			} else if ("region".equals(name)) {
				jsonImageTrackAd.put("region", value);
			} else if ("src".equals(name)) {
				jsonImageTrackAd.put("src", value);
			} else if ("guid".equals(name)) {
				jsonImageTrackAd.put("guid", value);
			} else if ("width".equals(name)) {
				jsonImageTrackAd.put("bannerWidth", value);
			} else if ("height".equals(name)) {
				jsonImageTrackAd.put("bannerHeight", value);
			} else if ("tp".equals(prefix) && "impressionurls".equals(name)) {
				jsonImageTrackAd.put("impressionUrls", value);
			}
		}
		NodeList imageChildren = image.getChildNodes();
		int imageChildrenNumber = imageChildren.getLength();
		for (int i = 0; i < imageChildrenNumber; i++) {
			Node imageChild = imageChildren.item(i);
			String imageChildName = imageChild.getNodeName().toLowerCase();
			// Anchor attribute names are matched case-insensitively, and a later anchor child
			// overwrites the href, alt and target of an earlier one.
			if ("anchor".equals(imageChildName)) {
				NamedNodeMap anchorAttributes = imageChild.getAttributes();
				int anchorAttributesLength = anchorAttributes.getLength();
				for (int j = 0; j < anchorAttributesLength; j++) {
					Node anchorAttribute = anchorAttributes.item(j);
					final String anchorAttributeName = anchorAttribute.getNodeName().toLowerCase();
					if ("href".equals(anchorAttributeName)) {
						jsonImageTrackAd.put("href", anchorAttribute.getNodeValue());
					} else if ("alt".equals(anchorAttributeName)) {
						jsonImageTrackAd.put("alt", anchorAttribute.getNodeValue());
					} else if ("target".equals(anchorAttributeName)) {
						jsonImageTrackAd.put("target", anchorAttribute.getNodeValue());
					}
				}
			} else if ("param".equals(imageChildName)) {
				NamedNodeMap imageChildAttributes = imageChild.getAttributes();
				Node imageChildsName = imageChildAttributes.getNamedItem("name");
				Node imageChildsValue = imageChildAttributes.getNamedItem("value");
				if (imageChildsName != null && imageChildsValue != null && "impressionurls".equals(imageChildsName.getNodeValue())) {
					// A param named impressionurls without a value attribute is skipped.
					// If both are present, this overrides a
					// tp:impressionurls attribute.
					jsonImageTrackAd.put("impressionUrls", imageChildsValue.getNodeValue());
				}
			}
		}

		// Always set, even when no meta base was seen; the value is whatever getMetaBase returns
		// at this point.
		jsonImageTrackAd.put("baseURL", playlist.getMetaBase());
		return jsonImageTrackAd;
	}

	/**
	 * createBaseClip passes null straight through for images and unknown tags, hence the guard.
	 */
	private void checkDRM(BaseClip baseClip, Playlist playlist) {
		if (baseClip == null) {
			return;
		}
		String securityName = baseClip.getSecurity();

		// Any non-empty security value other than widevine, applehlsencryption or
		// commonencryption, in any letter case, marks the playlist as failed and records
		// UNSUPPORTED_DRM under the exception custom data key. An empty value means the clip has
		// no DRM.
		if (!securityName.isEmpty() && !isSupportedDRM(securityName)) {
			playlist.setError(true);
			playlist.addCustomDataValue("exception", "UNSUPPORTED_DRM");
		}
	}

	/**
	 * A new clip merges into an earlier clip with the same URL only when it has no no-skip and no
	 * tags. On the first merge, the earlier clip's own title and clip range become its first
	 * chapter, and each merged clip adds one more. Example: ref src=v.mp4 clipBegin=0 clipEnd=10
	 * title=A, then ref src=v.mp4 clipBegin=10 clipEnd=20 title=B, give v.mp4 with chapters A 0–10
	 * and B 10–20.
	 */
	private void combineBaseClips(List<BaseClip> baseClips, BaseClip currentClip, Playlist playlist) {
		if (currentClip == null) {
			return;
		}
		for (BaseClip testedClip : baseClips) {
			// Already-collected clips without a URL, such as a ref without src, are never merged.
			if (testedClip.getURL() != null && testedClip.getURL().equals(currentClip.getURL()) && currentClip.getRawData().noSkip == null && currentClip.getRawData().tags == null) {

				// A null chapters list means this clip has not absorbed any other clip yet.
				if (testedClip.getRawData().chapters == null) {
					testedClip.getRawData().addChapter(parseChapter(testedClip));
				}
				testedClip.getRawData().addChapter(parseChapter(currentClip));
				// Rebinding makes the queued images below land on the merged clip.
				currentClip = testedClip;
				break;
			}
		}

		List<Map<String, String>> imagesWithNoClips = playlist.getRawData().unattachedImages;
		// Every image queued since the last clip, including images inside a par, is attached to
		// this clip in queue order and removed from the queue.
		if (imagesWithNoClips != null && imagesWithNoClips.size() > 0) {
			while (imagesWithNoClips.size() > 0) {
				currentClip.getRawData().addImage(imagesWithNoClips.remove(0));
			}
		}

		baseClips.add(currentClip);
	}

	/**
	 * Fills a fresh clip from a single element, for callers that need a standalone clip.
	 */
	private BaseClip parseContentNode(Node video, Playlist playlist) {
		BaseClip baseClip = new BaseClip();
		parseContentNode(video, baseClip, playlist);
		return baseClip;

	}

	/**
	 * Writes into an existing clip so that par and switch handling can fill one clip from several
	 * elements; repeated calls overwrite matching fields.
	 */
	private void parseContentNode(Node contentNode, BaseClip baseClip, Playlist playlist) {
		NamedNodeMap attributes = contentNode.getAttributes();
		final int attributesNumber = attributes.getLength();
		BaseClipRaw rawData = baseClip.getRawData();
		for (int i = 0; i < attributesNumber; i++) {
			Node attribute = attributes.item(i);
			Map<String, String> parsedAttribute = parseAttribute(attribute);
			String prefix = parsedAttribute.get("prefix");
			String name = parsedAttribute.get("name");
			String nameSpaceURI = parsedAttribute.get("namespaceUri");
			String value = parsedAttribute.get("value");

			// Each of the three known prefixes gets its own custom data map. Its "ns" entry
			// records prefix$namespaceURI from the attribute that created it. Example:
			// tp:rating="PG" with xmlns:tp="urn:x" gives contentCustomData {ns: "tp$urn:x",
			// rating: "PG"}. Other prefixes, xmlns included, skip the maps.
			if (prefix != null) {
				// allow for all tp namespace variations
				if ("tp".equals(prefix)) {
					if (rawData.contentCustomData == null) {
						rawData.contentCustomData = new HashMap<String, String>();
						rawData.contentCustomData.put("ns", "tp$" + nameSpaceURI);
					}
					rawData.contentCustomData.put(name, value);
				} else if ("tpOwner".equals(prefix)) {
					if (rawData.ownerCustomData == null) {
						rawData.ownerCustomData = new HashMap<String, String>();
						rawData.ownerCustomData.put("ns", "tpOwner$" + nameSpaceURI);
					}
					rawData.ownerCustomData.put(name, value);
				} else if ("tpOutlet".equals(prefix)) {
					if (rawData.outletCustomData == null) {
						rawData.outletCustomData = new HashMap<String, String>();
						rawData.outletCustomData.put("ns", "tpOutlet$" + nameSpaceURI);
					}
					rawData.outletCustomData.put(name, value);
				}

				// These three names are read under any prefix, not only tp, after the custom data
				// copy, so a tp value lands in both places.
				if ("isad".equals(name)) {
					rawData.isAd = value;
				} else if ("tags".equals(name) && rawData.tags == null) {
					// only pick up the first one if multiple tp namespace
					// tags/trackingurls are present
					rawData.tags = value;
				} else if ("trackingurls".equals(name) && rawData.trackingURLs == null) {
					// only pick up the first one if multiple tp namespace
					// tags/trackingurls are present
					rawData.trackingURLs = value;
				}
			} else {
				// Unprefixed names arrive lowercased, so clipBegin matches "clipbegin". An
				// unprefixed tags attribute always overwrites, while a prefixed one is kept only
				// when none was set before.
				if ("no-skip".equals(name)) {
					rawData.noSkip = value;
				} else if ("dur".equals(name)) {
					rawData.dur = value;
				} else if ("tags".equals(name)) {
					rawData.tags = value;
				} else if ("clipbegin".equals(name)) {
					rawData.clipBegin = value;
				} else if ("clipend".equals(name)) {
					rawData.clipEnd = value;
				} else if ("keywords".equals(name)) {
					rawData.keywords = value;
				} else if ("copyright".equals(name)) {
					rawData.copyright = value;
				} else if ("width".equals(name)) {
					rawData.width = value;
				} else if ("height".equals(name)) {
					rawData.height = value;
				} else if ("skipnext".equals(name)) {
					rawData.skipNext = value;
				} else if ("categories".equals(name)) {
					rawData.categories = value;
				} else if ("ratings".equals(name)) {
					rawData.ratings = value;
				} else if ("src".equals(name)) {
					baseClip.setURL(value);
				} else if ("title".equals(name)) {
					baseClip.setTitle(value);
				} else if ("expression".equals(name)) {
					baseClip.setExpression(value);
				} else if ("author".equals(name)) {
					baseClip.setAuthor(value);
				} else if ("provider".equals(name)) {
					baseClip.setProvider(value);
				} else if ("abstract".equals(name)) {
					baseClip.setDescription(value);
				} else if ("type".equals(name)) {
					baseClip.setType(value);
				} else if ("guid".equals(name)) {
					baseClip.setGuid(value);
				} else if ("security".equals(name)) {
					baseClip.setSecurity(value);
				}
			}
		}
		// Every clip takes the playlist's current meta base, as read from head so far.
		baseClip.setBaseURL(playlist.getMetaBase());

		NodeList contentNodeChildren = contentNode.getChildNodes();
		if (contentNodeChildren != null) {
			int contentNodeChildenNumber = contentNodeChildren.getLength();
			for (int i = 0; i < contentNodeChildenNumber; i++) {
				Node contentNodeChild = contentNodeChildren.item(i);
				final String nodeName = contentNodeChild.getNodeName().toLowerCase();
				// Each anchor replaces the whole moreInfo map and keeps the raw attribute names as
				// keys.
				if ("anchor".equals(nodeName)) {
					Map<String, String> moreInfo = new HashMap<String, String>();
					NamedNodeMap anchorAttributes = contentNodeChild.getAttributes();
					int anchorAttributesNumber = anchorAttributes.getLength();
					for (int j = 0; j < anchorAttributesNumber; j++) {
						Node anchorAttribute = anchorAttributes.item(j);
						moreInfo.put(anchorAttribute.getNodeName(), anchorAttribute.getNodeValue());
					}
					rawData.moreInfo = moreInfo;
				} else if ("param".equals(nodeName)) {
					NamedNodeMap paramAttributes = contentNodeChild.getAttributes();
					// A param missing either its name or its value attribute is skipped.
					Node nameNode = paramAttributes.getNamedItem("name");
					Node valueNode = paramAttributes.getNamedItem("value");
					if (nameNode == null || valueNode == null) {
						continue;
					}
					String name = nameNode.getNodeValue();
					String value = valueNode.getNodeValue();
					// Both auth param names share one field, so whichever comes later wins.
					if ("connectAuthParams".equals(name) || "playAuthParams".equals(name)) {
						rawData.authParams = value;
					} else if ("trackingData".equals(name)) {
						rawData.trackingData = value;
					} else {
						// If no tp-prefixed attribute created the map first, its ns is set to a
						// fixed tp custom namespace; otherwise the existing ns is kept.
						if (rawData.contentCustomData == null) {
							rawData.contentCustomData = new HashMap<String, String>();
							rawData.contentCustomData.put("ns",
									"tp$http://xml.mediavendor.example/mps/metadata/content/custom");
						}
						rawData.contentCustomData.put(name, value);
					}

				}
			}
		}
	}

	private BaseClip parseSwitch(NodeList switchChildren, Playlist playlist) {
		BaseClip baseClip = new BaseClip();
		parseSwitch(switchChildren, baseClip, playlist);
		return baseClip;
	}

	/**
	 * Scans the children in order until one carries system-bitrate, and that child picks the
	 * layout. Video children with a bitrate select plain MBR, nested switch children with a
	 * bitrate select MBR with failover, and no bitrate anywhere selects a failover list of
	 * alternatives.
	 */
	private void parseSwitch(NodeList switchChildren, BaseClip baseClip, Playlist playlist) {
		boolean mbr = false;
		boolean mbrFailover = false;
		for (int i = 0, switchChildenNumber = switchChildren.getLength(); i < switchChildenNumber; i++) {
			Node switchChild = switchChildren.item(i);
			if (switchChild.getAttributes() == null) {
				// could be #text with no attributes
				continue;
			}
			// the first child with a bitrate decides the switch kind
			if (switchChild.getAttributes().getNamedItem("system-bitrate") != null) {
				// The name test is case-sensitive, so only a lowercase nested switch selects the
				// failover MBR form.
				if ("switch".equals(switchChild.getNodeName())) {
					mbrFailover = true;
				} else {
					mbr = true;
				}
				break;
			}

		}
		if (mbr) {
			parseMBRSwitch(switchChildren, baseClip, playlist);
		} else if (mbrFailover) {
			parseMBRFailoverSwitch(switchChildren, baseClip, playlist);
		} else {
			parseFailoverSwitch(switchChildren, baseClip, playlist);
		}
	}

	/**
	 * The first element child fills baseClip. Every later child becomes a failover clip that
	 * takes the primary's title, type, no-skip and a copy of its content custom data.
	 */
	private void parseFailoverSwitch(NodeList switchChildren, BaseClip baseClip, Playlist playlist) {

		// Example: switch(ref A, ref B, ref C) gives clip A with failovers B and C, each carrying
		// A's title, type and no-skip.
		final int switchChildenNumber = switchChildren.getLength();
		boolean contentAddedToClip = false;
		for (int i = 0; i < switchChildenNumber; i++) {
			Node switchChild = switchChildren.item(i);
			// Text, comments and other non-element nodes are skipped.
			if (switchChild.getNodeType() != Node.ELEMENT_NODE) {
				// skip #text nodes between the switch children
				continue;
			}
			if (!contentAddedToClip) {
				parseContentNode(switchChild, baseClip, playlist);
				contentAddedToClip = true;

			} else {
				BaseClip failoverClip = parseContentNode(switchChild, playlist);
				failoverClip.setTitle(baseClip.getTitle());
				failoverClip.setType(baseClip.getType());
				failoverClip.getRawData().noSkip = baseClip.getRawData().noSkip;
				if (baseClip.getRawData().contentCustomData != null) {
					// The map is copied, so later changes to one clip's custom data leave the
					// other clip's map unchanged.
					failoverClip.getRawData().contentCustomData = new HashMap<String, String>(baseClip.getRawData().contentCustomData);
				}
				baseClip.addFailover(failoverClip);
			}
		}
	}

	/**
	 * A ref child supplies the default clip, and each video child, or a switch child's own
	 * attributes, becomes a rendition entry. Example: switch(ref src=v.mp4, video src=v_low.mp4,
	 * video src=v.mp4), with bitrates on the videos, marks the second video isDefault.
	 */
	private void parseMBRSwitch(NodeList switchChildren, BaseClip baseClip, Playlist playlist) {
		int numberOfChildren = switchChildren.getLength();
		boolean set = false;
		List<Map<String, String>> possibleFiles = new ArrayList<Map<String, String>>();
		for (int i = 0; i < numberOfChildren; i++) {
			Node child = switchChildren.item(i);
			final String nodeName = child.getNodeName().toLowerCase();
			if ("ref".equals(nodeName)) {
				parseContentNode(child, baseClip, playlist);
			} else if ("switch".equals(nodeName)) {
				possibleFiles.add(parseFileInfo(child));
			} else if ("video".equals(nodeName)) {
				possibleFiles.add(parseFileInfo(child));
			}
		}
		for (Map<String, String> currentFileInfo : possibleFiles) {
			// Only the first rendition that matches is marked.
			if (currentFileInfo.containsKey("URL") && currentFileInfo.get("URL").equals(baseClip.getURL())) {
				set = true;
				currentFileInfo.put("isDefault", "true");
				break;
			}
		}

		// This fallback runs only when no URL matched exactly. Both URLs are cut at the first "?"
		// after "break" and the prefixes compared; with no "break" in the clip URL, indexOf gives
		// -1, so the cut falls at the first "?". Example: clip "h/break/v.mp4?ad=1" and rendition
		// "h/break/v.mp4?s=2" share "h/break/v.mp4", so that rendition becomes the default and the
		// clip URL becomes the prefix.
		if (!set && baseClip.getURL() != null && baseClip.getURL().indexOf("?") > baseClip.getURL().indexOf("break")) {
			// if default url has an ad embedded within url, the default was not
			// set
			String beforeAdStart = baseClip.getURL().substring(0, baseClip.getURL().indexOf("?", baseClip.getURL().indexOf("break")));
			for (Map<String, String> currentFileInfo : possibleFiles) {
				String file = currentFileInfo.get("URL");
				// A rendition URL without a "?" after "break" is skipped.
				int fileAdStart = file.indexOf("?", file.indexOf("break"));
				if (fileAdStart < 0) {
					continue;
				}
				String currentFileInfoBeforeAdStart = file.substring(0, fileAdStart);
				if (beforeAdStart.equals(currentFileInfoBeforeAdStart)) {
					set = true;
					currentFileInfo.put("isDefault", "true");
					baseClip.setURL(currentFileInfoBeforeAdStart);
					break;
				}
			}
		}
		// Logged as an error, but parsing goes on and possibleFiles is still stored with no
		// default.
		if (!set) {
			smilParseLogger.error("A default file could not be parsed for mbr", ParserSelectorSMILImpl.class.getName(), "Player");
		}
		baseClip.getRawData().possibleFiles = possibleFiles;
	}

	/**
	 * Handles a switch whose bitrate entries are nested switches, each holding the failover
	 * alternatives of one rendition. The default clip comes from the first non-switch element
	 * child. With several nested switches, each one's primary URL is normalized the way
	 * parseFileInfo does it, and the failovers of any switch whose URL equals the default clip URL
	 * are added to the default clip.
	 */
	private void parseMBRFailoverSwitch(NodeList switchChildren, BaseClip baseClip, Playlist playlist) {
		// find default clip
		getContentAfterSwitch(switchChildren, baseClip, playlist);
		List<Map<String, String>> possibleFiles = new ArrayList<Map<String, String>>();
		NodeList switchChildrenSwitches = getSwitchTags(switchChildren);
		// With exactly one nested switch, the outer children are parsed as a failover switch. The
		// first element child fills tempClip, and each later element child, the nested switch
		// among them, becomes a failover that is handed to baseClip.
		if (switchChildrenSwitches.getLength() == 1) {
			BaseClip tempClip = new BaseClip();
			parseFailoverSwitch(switchChildren, tempClip, playlist);
			addFailOvers(baseClip, tempClip);

		} else if (switchChildrenSwitches.getLength() > 1) {
			for (int i = 0; i < switchChildrenSwitches.getLength(); i++) {
				Node switchChild = switchChildrenSwitches.item(i);
				Map<String, String> fileInfo = parseFileInfo(switchChild);
				BaseClip tempClip = new BaseClip();
				parseFailoverSwitch(switchChild.getChildNodes(), tempClip, playlist);
				fileInfo.put("URL", tempClip.getURL());
				fileInfo.put(
						"URL",
						smilStringUtil.replace(fileInfo.get("URL"), new String[] { "<break>", "&lt;break&gt;",
								"&lt;break>" }, "{break}"));
				if (fileInfo.get("URL").indexOf("{break}") == 0) {
					// "{break}" is seven characters long, so a URL that starts with the marker
					// loses only the marker: "{break}h/v.mp4" becomes "h/v.mp4".
					fileInfo.put("URL", fileInfo.get("URL").substring(7));
				}
				if (fileInfo.get("URL").equals(baseClip.getURL())) {
					fileInfo.put("isDefault", "true");
					addFailOvers(baseClip, tempClip);
				}

			}
		}
	}

	/**
	 * Collects the direct children named exactly "switch" (case-sensitive) into a list and wraps
	 * it as a NodeList. The result is a snapshot that does not follow later DOM changes. Its item
	 * throws for an index out of range, where a DOM NodeList returns null.
	 */
	private NodeList getSwitchTags(NodeList switchChildren) {
		final List<Node> switchTags = new ArrayList<Node>();
		for (int i = 0; i < switchChildren.getLength(); i++) {
			Node switchChild = switchChildren.item(i);
			if ("switch".equals(switchChild.getNodeName())) {
				switchTags.add(switchChild);
			}
		}
		NodeList nodeList = new NodeList() {

			@Override
			public Node item(int index) {
				return switchTags.get(index);
			}

			@Override
			public int getLength() {
				return switchTags.size();
			}
		};
		return nodeList;
	}

	/**
	 * Parses only the first element child that is not a switch. Whitespace text nodes are
	 * skipped.
	 */
	private BaseClip getContentAfterSwitch(NodeList switchChildren, BaseClip baseClip, Playlist playlist) {
		for (int i = 0; i < switchChildren.getLength(); i++) {
			Node switchChild = switchChildren.item(i);
			if (switchChild.getNodeType() == Node.ELEMENT_NODE && !"switch".equals(switchChild.getNodeName())) {
				parseContentNode(switchChild, baseClip, playlist);
				break;
			}
		}
		// Returns the same clip it was given, so callers may ignore the result.
		return baseClip;
	}

	/**
	 * Adds one subtitle entry per textstream. Attribute names are lowercased but keep any prefix,
	 * so "xml:lang" is not picked up as lang.
	 */
	private void parseTextStreamNode(Node textStream, BaseClip baseClip) {
		Map<String, String> jsonTextStream = new HashMap<String, String>();
		NamedNodeMap imageAttributes = textStream.getAttributes();
		final int imageAttributesNumber = imageAttributes.getLength();
		for (int i = 0; i < imageAttributesNumber; i++) {
			Node attribute = imageAttributes.item(i);
			final String name = attribute.getNodeName().toLowerCase();
			String value = attribute.getNodeValue();
			if ("src".equals(name)) {
				jsonTextStream.put("src", value);
			} else if ("lang".equals(name)) {
				jsonTextStream.put("lang", value);
			} else if ("type".equals(name)) {
				jsonTextStream.put("type", value);
			}
		}
		baseClip.getRawData().addSubtitle(jsonTextStream);
	}

	/**
	 * Adds one image track entry. Names come from parseAttribute, so the prefix is dropped and a
	 * prefixed src also counts. src is stored under URL and type under MIMEtype.
	 */
	private void parseImageStream(Node imageStream, BaseClip baseClip) {
		NamedNodeMap imageAttributes = imageStream.getAttributes();
		final int imageAttributesNumber = imageAttributes.getLength();
		BaseClipRaw rawData = baseClip.getRawData();
		Map<String, String> jsonImageTrackAd = new HashMap<String, String>();
		for (int i = 0; i < imageAttributesNumber; i++) {
			Node attribute = imageAttributes.item(i);
			Map<String, String> parsedAttribute = parseAttribute(attribute);
			final String name = parsedAttribute.get("name");
			String value = parsedAttribute.get("value");
			if (name.equals("src")) {
				jsonImageTrackAd.put("URL", value);
			} else if ("width".equals(name)) {
				jsonImageTrackAd.put("width", value);
			} else if ("height".equals(name)) {
				jsonImageTrackAd.put("height", value);
			} else if (name.equals("type")) {
				jsonImageTrackAd.put("MIMEtype", value);
			}
		}
		rawData.addImageTrack(jsonImageTrackAd);
	}

	/**
	 * Builds a rendition entry from a video or switch element's attributes, lowercasing names so
	 * that System-Bitrate also matches. Any of the three break marker forms in src is rewritten to
	 * "{break}", and a leading marker is removed. Example: "<break>h/v.mp4" becomes
	 * "{break}h/v.mp4" and then "h/v.mp4".
	 */
	private Map<String, String> parseFileInfo(Node video) {
		Map<String, String> fileInfo = new HashMap<String, String>();
		NamedNodeMap attributes = video.getAttributes();
		final int numberOfAttributes = attributes.getLength();
		for (int i = 0; i < numberOfAttributes; i++) {
			Node attribute = attributes.item(i);
			String name = attribute.getNodeName().toLowerCase();
			String value = attribute.getNodeValue();

			if ("src".equals(name)) {
				String url = smilStringUtil.replace(value, new String[] { "<break>", "&lt;break&gt;",
						"&lt;break>" }, "{break}");

				if (url.indexOf("{break}") == 0) {
					url = url.substring(7);
				}
				fileInfo.put("URL", url);
			} else if ("system-bitrate".equals(name)) {
				fileInfo.put("bitrate", value);
			} else if ("width".equals(name)) {
				fileInfo.put("width", value);
			} else if ("height".equals(name)) {
				fileInfo.put("height", value);
			} else if ("profile".equals(name)) {
				fileInfo.put("profile", value);
			} else if ("type".equals(name)) {
				fileInfo.put("type", value);
			}
		}
		return fileInfo;
	}

	/**
	 * Splits a qualified attribute name on ":" into a lowercased prefix and local name. Example:
	 * "tp:impressionUrls" gives prefix "tp" and name "impressionurls", while "Dur" gives only the
	 * name "dur". A name with two or more colons gets neither, so callers read null for both.
	 * namespaceUri is whatever the DOM reports and may be null.
	 */
	private Map<String, String> parseAttribute(Node attribute) {
		Map<String, String> parsedAttribute = new HashMap<String, String>();
		String[] attributeNameArray = attribute.getNodeName().split(":");
		if (attributeNameArray.length == 1) {
			parsedAttribute.put("name", attributeNameArray[0].toLowerCase());
		} else if (attributeNameArray.length == 2) {
			parsedAttribute.put("prefix", attributeNameArray[0].toLowerCase());
			parsedAttribute.put("name", attributeNameArray[1].toLowerCase());
		}
		parsedAttribute.put("namespaceUri", attribute.getNamespaceURI());
		parsedAttribute.put("value", attribute.getNodeValue());
		return parsedAttribute;
	}

	/**
	 * Maps each root attribute's value to a NameSpace whose prefix is the part after the colon.
	 * Example: xmlns:tp="urn:x" gives "urn:x" mapped to prefix "tp", and xmlns with the SMIL URI
	 * gives an empty prefix. Every root attribute is included, not only xmlns ones, and of two
	 * attributes with the same value the later one is kept.
	 */
	private Map<String, NameSpace> parseNameSpaces(Element rootElement) {
		Map<String, NameSpace> nameSpaces = new HashMap<String, NameSpace>();
		NamedNodeMap attributes = ((Node) rootElement).getAttributes();
		final int attributesNumber = attributes.getLength();
		for (int i = 0; i < attributesNumber; i++) {
			Node attribute = attributes.item(i);

			String attributeValue = attribute.getNodeValue();
			String[] nameSpaceArray = attribute.getNodeName().split(":");
			String prefix = nameSpaceArray.length == 2 ? nameSpaceArray[1] : "";

			nameSpaces.put(attributeValue, new NameSpace(prefix, attributeValue));
		}
		return nameSpaces;
	}

	/**
	 * Returns "" for nodes with no attributes, such as text nodes, or with no type attribute;
	 * isImageType rejects "".
	 */
	private String getTagType(Node tag) {
		NamedNodeMap attributes = tag.getAttributes();
		if (attributes != null) {
			Node attribute = attributes.getNamedItem("type");
			if (attribute != null) {

				return attribute.getNodeValue();
			}
		}
		return "";
	}

	/**
	 * Exact, case-sensitive match on five MIME types; flash content counts as an image here.
	 */
	private boolean isImageType(String contentType) {
		return "image/jpeg".equals(contentType) || "image/jpg".equals(contentType) || "image/png".equals(contentType) || "image/gif".equals(contentType) || "application/x-shockwave-flash".equals(contentType);
	}

	/**
	 * Each failover of tempClip is given the default clip's title, type and no-skip before moving
	 * to baseClip. Custom data is merged entry by entry: keys from the default clip overwrite the
	 * failover's, and keys only the failover has are kept.
	 */
	private void addFailOvers(BaseClip baseClip, BaseClip tempClip) {
		for (BaseClip failover : tempClip.getFailOverClips()) {
			failover.setTitle(baseClip.getTitle());
			failover.setType(baseClip.getType());
			failover.getRawData().noSkip = baseClip.getRawData().noSkip;
			if (baseClip.getRawData().contentCustomData != null) {
				for (String key : baseClip.getRawData().contentCustomData.keySet()) {
					if (failover.getRawData().contentCustomData == null) {
						failover.getRawData().contentCustomData = new HashMap<String, String>();
					}
					failover.getRawData().contentCustomData.put(key, baseClip.getRawData().contentCustomData.get(key));
				}
			}
			baseClip.addFailover(failover);
		}
	}

	private boolean isSupportedDRM(String name) {
		return "widevine".equalsIgnoreCase(name) || "applehlsencryption".equalsIgnoreCase(name) || "commonencryption".equalsIgnoreCase(name);
	}

	/**
	 * Turns the clip's title and clip range into a chapter and then clears them on the clip, so a
	 * merged clip keeps no single title or range. The values are null when the ref lacked those
	 * attributes.
	 */
	private Map<String, String> parseChapter(BaseClip baseClip) {
		Map<String, String> parsedChapter = new HashMap<String, String>();
		parsedChapter.put("title", baseClip.getTitle());
		parsedChapter.put("startTime", baseClip.getRawData().clipBegin);
		parsedChapter.put("endTime", baseClip.getRawData().clipEnd);
		baseClip.setTitle(null);
		baseClip.getRawData().clipBegin = null;
		baseClip.getRawData().clipEnd = null;
		return parsedChapter;
	}

}
