/*
 * Three HLS playlist kinds: event, live and video on demand.
 */
package com.calbeto.manifest.hls;

public enum  HlsStreamType {
	EVENT,
	LIVE,
	VOD
}
