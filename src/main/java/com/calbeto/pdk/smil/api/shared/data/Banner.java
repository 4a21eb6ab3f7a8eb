/*
 * Banner data for a clip: source, content, region, type and size fields, plus a list of impression
 * urls. mergeBaseURL puts a base url in front of a relative src. trackImpression passes each
 * impression url to sendUrl and then clears the list, so a second call sends nothing until new
 * urls are added.
 */
package com.calbeto.pdk.smil.api.shared.data;

import java.util.ArrayList;
import java.util.List;

public class Banner extends HyperLink {
	//--------------------------------------
	//  PUBLIC PROPERTIES
	//--------------------------------------

	public String src = "", content = "", region = "", bannerType = "";
	public Number bannerWidth = 0.0, bannerHeight = 0.0, bannerSize = 0.0;
	public boolean isMaxSize = false, loaded = false, discarded = false;
	public String guid;

    /**
     *  Impression URLs fired and cleared by trackImpression().
     */
    public List<String> impressionUrls = new ArrayList<String>();

	//--------------------------------------
	//  PRIVATE PROPERTIES
	//--------------------------------------
	
	private final SmilUriUtil smilUriUtil = new SmilUriUtil();
	
	//--------------------------------------
	//
	//  CONSTRUCTOR
	//
	//--------------------------------------
	
	public Banner() {
	}
	
	//--------------------------------------
	//
	//  PUBLIC METHODS
	//
	//--------------------------------------
	
	public void mergeBaseURL( String url ) {
		// The base is prefixed only when it is non-empty, smilUriUtil does not report it as RTMP,
		// and smilUriUtil reports src as relative; the two are joined with no separator added.
		if ( url != null && !url.isEmpty() && !smilUriUtil.isRTMP(url) && smilUriUtil.isRelative(this.src) ) {
			this.src = url + src;
		}
	}

    public void trackImpression() {
        if( this.impressionUrls != null && impressionUrls.size() > 0 ) {
            for( String url : impressionUrls ) {
                this.sendUrl(url);
            }
            // Clearing after sending makes each url fire once; urls added later are sent on the
            // next call.
            impressionUrls.clear();
        }
    }

	//--------------------------------------
	//
	//  EVENT HANDLERS / HELPERS
	//
	//--------------------------------------

    private void sendUrl( final String url ) {

    }
}
