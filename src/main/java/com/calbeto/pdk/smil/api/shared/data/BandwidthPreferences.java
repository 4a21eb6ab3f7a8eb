/*
 * Holds a bitrate window and places a bandwidth below, inside or above it. Both constructors go
 * through initialize, which resets the bounds to 0 and Integer.MAX_VALUE and then takes each
 * argument only if it is non-negative, so a negative bound leaves that side open.
 */
package com.calbeto.pdk.smil.api.shared.data;

public class BandwidthPreferences {
	//--------------------------------------
	//  PUBLIC PROPERTIES
	//--------------------------------------
	
	public int minBitrate = 0;
	public int maxBitrate = Integer.MAX_VALUE;
	
	//--------------------------------------
	//
	//  CONSTRUCTOR
	//
	//--------------------------------------
	
	public BandwidthPreferences( ) {
		this.initialize(0, Integer.MAX_VALUE);
	}

	
	//--------------------------------------
	//
	//  PUBLIC METHODS
	//
	//--------------------------------------
	
	public int checkInRange(int bandwidth) {
	  // Returns -1 below minBitrate, 1 above maxBitrate and 0 inside, with both bounds inclusive;
	  // e.g. with 300..800, 200 gives -1, 800 gives 0 and 900 gives 1.
	  int code = 0;
	  if ( bandwidth < minBitrate ) {
		code = -1;
	  } else if ( bandwidth > maxBitrate ) {
		code = 1;
	  }
	  return code;
	}
	
	protected void initialize(int minBitrate, int maxBitrate) {
		this.minBitrate = 0;
		this.maxBitrate = Integer.MAX_VALUE;
		
		// Example: initialize(-1, 500) keeps min at 0 and sets max to 500.
		if ( minBitrate >= 0 ) 	{ this.minBitrate = minBitrate; }
		if ( maxBitrate >= 0 ) 	{ this.maxBitrate = maxBitrate; }		
	}

	public BandwidthPreferences(int minBitrate, int maxBitrate) {
		this.initialize(minBitrate, maxBitrate);
	}

}
