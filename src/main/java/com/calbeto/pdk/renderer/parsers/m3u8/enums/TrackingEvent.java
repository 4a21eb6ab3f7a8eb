/*
 * Translates VAST tracking event names into player events. Each constant holds a lowercase VAST
 * name, a PdkType and a value, where a PERCENTAGE value is a playback point and an EVENT value is
 * a named event. Two static maps, filled in declaration order, give lookups in both directions.
 */
package com.calbeto.pdk.renderer.parsers.m3u8.enums;

import java.util.HashMap;
import java.util.Map;

public enum TrackingEvent {

  START("start", PdkType.PERCENTAGE, "0%"),
  FIRST_QUARTILE("firstquartile", PdkType.PERCENTAGE, "25%"),
  MID_POINT("midpoint", PdkType.PERCENTAGE, "50%"),
  THIRD_QUARTILE("thirdquartile", PdkType.PERCENTAGE, "75%"),
  /**
   * COMPLETE is reported at the "90%" point, the same value BREAK_END uses.
   */
  COMPLETE("complete", PdkType.PERCENTAGE, "90%"),
  STOP("stop", PdkType.EVENT, "stop"),
  MUTE("mute", PdkType.EVENT, "mute"),
  UNMUTE("unmute", PdkType.EVENT, "unmute"),
  PAUSE("pause", PdkType.EVENT, "pause"),
  RESUME("resume", PdkType.EVENT, "unpause"),
  REPLAY("replay", PdkType.EVENT, "replay"),
  FULLSCREEN("fullscreen", PdkType.EVENT, "fullscreen"),
  CLOSE("close", PdkType.EVENT, "close"),
  ACCEPT_INVITATION("acceptinvitation", PdkType.EVENT, "acceptInvitation"),
  /**
   * A creativeview event is reported as "start", the same value BREAK_START uses.
   */
  CREATE_VIEW("creativeview", PdkType.EVENT, "start"),
  BREAK_START("breakstart", PdkType.EVENT, "start"),
  BREAK_END("breakend", PdkType.PERCENTAGE, "90%");


  private final String vastType;
  private final PdkType pdkType;
  private final String value;

  private static Map<String, TrackingEvent> vastTypeToTrackingEventMap = new HashMap<>();
  /**
   * Values are not unique, so the last constant declared wins: getForValue("start") returns
   * BREAK_START, not CREATE_VIEW, and getForValue("90%") returns BREAK_END, not COMPLETE.
   */
  private static Map<String, TrackingEvent> valueToTrackingEventMap = new HashMap<>();

  static{
    for (TrackingEvent trackingEvent : TrackingEvent.values()){
      vastTypeToTrackingEventMap.put(trackingEvent.getVastType(), trackingEvent);
      valueToTrackingEventMap.put(trackingEvent.getPdkValue(), trackingEvent);
    }
  }

  TrackingEvent(String vastType, PdkType pdkType, String value) {
    this.vastType = vastType;
    this.pdkType = pdkType;
    this.value = value;
  }

  /**
   * Case-sensitive and not lowercased, so "Start" returns null.
   */
  public static TrackingEvent getForValue(String value) {
    return valueToTrackingEventMap.get(value);
  }

  /**
   * Lowercases the input so "firstQuartile" finds FIRST_QUARTILE; null input throws
   * NullPointerException.
   */
  public static TrackingEvent getForVastType(String vastType) {
    return vastTypeToTrackingEventMap.get(vastType.toLowerCase());
  }

  public PdkType getPdkType() {
    return pdkType;
  }

  public String getPdkValue() {
    return this.value;
  }

  public String getVastType() {
    return vastType;
  }

  /**
   * Tells whether the value of a TrackingEvent is a percentage of playback or the name of an
   * event.
   */
  public enum PdkType {
    PERCENTAGE,
    EVENT
  }
}
