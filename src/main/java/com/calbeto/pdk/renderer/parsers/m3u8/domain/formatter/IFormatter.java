/*
 * Text-decoding and number-formatting operations that OverlayAdBuilder receives through its
 * constructor or by injection.
 */
package com.calbeto.pdk.renderer.parsers.m3u8.domain.formatter;

public interface IFormatter {

    public String decodeXml(String description);

    public String removeDecimalFormat(String str);
}
