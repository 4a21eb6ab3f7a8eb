/*
 * Android implementation of IFormatter: decodes entity-escaped text with Html.fromHtml and prints
 * numbers with no fraction part.
 */
package com.calbeto.pdk.renderer.parsers.m3u8.domain.formatter;

import android.text.Html;

import java.text.DecimalFormat;

public class DecimalFormatterAndroid implements IFormatter {


    @Override
    public String decodeXml( String encodedDescription ) {
        String unescapedXml;
        // Null and empty input are returned as they are, without calling Html.
        if (encodedDescription != null && ! encodedDescription.isEmpty()) {
            unescapedXml = Html.fromHtml(encodedDescription).toString();
        } else {
            unescapedXml = encodedDescription;
        }
        return unescapedXml;
    }

    @Override
    public String removeDecimalFormat(String str) {
        // Throws NumberFormatException for non-numeric text.
        double d= Double.parseDouble(str);
        // The "###" pattern has no fraction digits, so the value is rounded with DecimalFormat's
        // default half-even mode: "30.6" gives "31".
        DecimalFormat df = new DecimalFormat("###");
        return df.format(d);
    }
}
