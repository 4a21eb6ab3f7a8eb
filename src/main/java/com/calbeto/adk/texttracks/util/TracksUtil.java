/*
 * Converts ExoPlayer Format descriptions into the player's AudioTrack, Rendition and TextTrack
 * objects, tagging each with the caller's index. For closed caption formats (either 608 MIME
 * type), index 0 and index 1 get fixed English and Spanish labels in place of the format's own
 * language and id. Every other format passes its own values through unchanged.
 */
package com.calbeto.adk.texttracks.util;

import com.google.android.exoplayer2.Format;
import com.calbeto.pdk.smil.api.shared.data.AudioTrack;
import com.calbeto.pdk.smil.api.shared.data.Rendition;
import com.calbeto.pdk.smil.api.shared.data.TextTrack;

import java.util.HashSet;
import java.util.Set;

public class TracksUtil
{
    public static final String MIME_TYPE_608_EIA = "application/eia-608";
    public static final String MIME_TYPE_608_CEA = "application/cea-608";

    public static final String LANGUAGE_ENGLISH_CODE = "en";
    public static final String LANGUAGE_SPANISH_CODE = "es";
    public static final String LANGUAGE_ENGLISH = "English";
    public static final String LANGUAGE_SPANISH = "Spanish";

    public static final int TEXT_TRACKS_OFF = -1;

    /**
     * Lookup set holding both 608 MIME types, filled once by the static block below.
     * isClosedCaptions and the three label overrides all test against it.
     */
    private static final Set<String> CC_TYPES = new HashSet<String>();

    static
    {
        CC_TYPES.add( MIME_TYPE_608_EIA );
        CC_TYPES.add( MIME_TYPE_608_CEA );
    }

    /**
     * Overrides the language with English or Spanish for the first two closed caption tracks
     */
    private static String getLanguage( Format mediaFormat, int index )
    {
        // Starts from the format's own language, which may be null. Only a closed caption format
        // at index 0 or 1 replaces it: a caption track at index 1 gives "es", while one at index 2
        // keeps mediaFormat.language.
        String language = mediaFormat.language;

        if ( CC_TYPES.contains( mediaFormat.sampleMimeType ) )
        {
            if ( index == 0 )
            {
                language = LANGUAGE_ENGLISH_CODE;
            }
            else if ( index == 1 )
            {
                language = LANGUAGE_SPANISH_CODE;
            }
        }

        return language;
    }

    /**
     * Overrides the name with English or Spanish for the first two closed caption tracks
     */
    private static String getName( Format mediaFormat, int index )
    {
        // Defaults to the format id and follows the same index rule as getLanguage, but yields the
        // display names "English" or "Spanish" instead of codes.
        String name = mediaFormat.id;
        if ( CC_TYPES.contains( mediaFormat.sampleMimeType ) )
        {
            if ( index == 0 )
            {
                name = LANGUAGE_ENGLISH;
            }
            else if ( index == 1 )
            {
                name = LANGUAGE_SPANISH;
            }
        }

        return name;
    }

    /**
     * Overrides the title with English or Spanish for the first two closed caption tracks
     */
    private static String getTitle( Format mediaFormat, int index )
    {
        String title = mediaFormat.id;

        if ( CC_TYPES.contains( mediaFormat.sampleMimeType ) )
        {
            if ( index == 0 )
            {
                title = LANGUAGE_ENGLISH;
            }
            else if ( index == 1 )
            {
                title = LANGUAGE_SPANISH;
            }
        }

        return title;
    }

    /**
     * True only for the two 608 MIME strings; a null mime gives false, because HashSet accepts a
     * null lookup.
     */
    public static boolean isClosedCaptions( final String mime )
    {
        return CC_TYPES.contains( mime );
    }

    public static AudioTrack mediaFormatToAudioTrack( final Format mediaFormat, int index )
    {
        return new AudioTrack( index, getLanguage( mediaFormat, index ), getTitle( mediaFormat, index ) );
    }

    public static Rendition mediaFormatToRendition( final Format mediaFormat, int index )
    {
        int width = mediaFormat.width;
        // Format.NO_VALUE marks an unknown dimension and is mapped to 0, so Rendition never
        // receives the sentinel; bitrate is passed through as it is.
        width = width == Format.NO_VALUE ? 0 : width;

        int height = mediaFormat.height;
        height = height == Format.NO_VALUE ? 0 : height;

        return new Rendition( index, mediaFormat.bitrate, width, height );
    }

    public static TextTrack mediaFormatToTextTrack( final Format mediaFormat, int index )
    {
        // The null argument and the true flag are fixed for every track, and the last flag marks
        // 608 captions. Language, title and name all apply the same index override.
        return new TextTrack( getLanguage( mediaFormat, index ), index, getTitle( mediaFormat, index ), getName( mediaFormat, index ), null, mediaFormat.sampleMimeType, true, isClosedCaptions( mediaFormat.sampleMimeType ) );
    }

}
