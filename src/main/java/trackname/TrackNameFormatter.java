/*
 * Builds readable track names for a media3 player from a Format, and also serves as a Glide
 * Transformer that wraps bitmap resources in LazyBitmapDrawableResource. getTrackName picks a
 * track type, then combines role, resolution, bitrate, language and channel labels via
 * joinNonEmpty. joinNonEmpty drops empty parts and joins the rest with the exo_item_list string.
 * When everything comes out empty, it falls back to the "unknown" strings.
 */
package trackname;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.telvidor.main.R;

import androidx.media3.ui.TrackNameProvider;

import java.util.Locale;

import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;

import com.bumptech.glide.load.Options;

import androidx.media3.common.util.Util;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

public final class TrackNameFormatter implements Transformer, TrackNameProvider {
    final public Resources resources;

    public TrackNameFormatter(Resources res, int i) {
        switch (i) {
            case 1: {
                // In this branch the getClass call makes a null res throw NullPointerException at
                // construction.
                res.getClass();
                this.resources = res;
            }
            break;
            default: {
                this.resources = res;
            }
            break;
        }
    }

    @Override
    public Resource transform(Resource input, Options context) {
        // A null input passes straight through as null.
        if (input == null) {
            return null;
        }
        return LazyBitmapDrawableResource.obtain(this.resources, input);
    }

    public String getLanguageLabel(Format format) {
        String displayName;
        String language = format.language;
        String label = format.label;
        // "und" is the BCP 47 code for an undetermined language, so it is treated like no
        // language.
        if (!TextUtils.isEmpty(language) && !"und".equals(language)) {
            Locale forLanguageTag = Locale.forLanguageTag(language);
            // API 24 and later use the DISPLAY locale category; older releases use the plain
            // default locale.
            Locale defaultLocale = Util.SDK_INT >= Build.VERSION_CODES.N ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
            displayName = forLanguageTag.getDisplayName(defaultLocale);
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // Upper-cases only the first code point, so "français" becomes "Français" and
                    // surrogate pairs stay intact.
                    int offsetByCodePoints = displayName.offsetByCodePoints(0, 1);
                    displayName = displayName.substring(0, offsetByCodePoints).toUpperCase(defaultLocale) + displayName.substring(offsetByCodePoints);
                } catch (IndexOutOfBoundsException e) {
                }
            }
        } else {
            displayName = "";
        }
        // When both the language and the role labels are empty, the Format's own label is used, or
        // "" if it has none.
        String joined = joinNonEmpty(displayName, getRoleLabel(format));
        if (!TextUtils.isEmpty(joined)) {
            return joined;
        }
        if (TextUtils.isEmpty(label)) {
            return "";
        }
        return label;
    }

    /**
     * Each set role bit adds its string in a fixed order: 2 alternate, 4 supplementary, 8
     * commentary, then bit 64 or bit 1024 for closed captions; flags 6 yields alternate and
     * supplementary joined.
     */
    public String getRoleLabel(Format format) {
        int flags = format.roleFlags;
        int flags2 = format.roleFlags;
        Resources resources = this.resources;
        String roleLabel = "";
        if ((flags & 2) != 0) {
            roleLabel = resources.getString(R.string.exo_track_role_alternate);
        }
        if ((flags2 & 4) != 0) {
            roleLabel = joinNonEmpty(roleLabel, resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((flags2 & 8) != 0) {
            roleLabel = joinNonEmpty(roleLabel, resources.getString(R.string.exo_track_role_commentary));
        }
        if ((flags2 & 1088) != 0) {
            return joinNonEmpty(roleLabel, resources.getString(R.string.exo_track_role_closed_captions));
        }
        return roleLabel;
    }

    @Override
    public String getTrackName(Format format) {
        int trackType;
        String label = "";
        String mimeType = format.sampleMimeType;
        int bitrate = format.bitrate;
        int channelCount = format.channelCount;
        int height = format.height;
        int width = format.width;
        String codecs = format.codecs;
        // Type 2 is video and 1 is audio. The MIME type decides first, then codecs, then
        // dimensions, then channel count or sample rate; -1 means none matched.
        int mimeTrackType = MimeTypes.getTrackType(mimeType);
        if (mimeTrackType != -1) {
            trackType = mimeTrackType;
        } else if (MimeTypes.getVideoMediaMimeType(codecs) != null) {
            trackType = 2;
        } else if (MimeTypes.getAudioMediaMimeType(codecs) != null) {
            trackType = 1;
        } else if (width != -1 || height != -1) {
            trackType = 2;
        } else if (channelCount != -1 || format.sampleRate != -1) {
            trackType = 1;
        } else {
            trackType = -1;
        }
        Resources resources = this.resources;
        if (trackType == 2) {
            // Resolution is shown only when both width and height are known. A bitrate of 2500000
            // is passed as 2.5f to the bitrate string.
            label = joinNonEmpty(getRoleLabel(format), (width == -1 || height == -1) ? label : resources.getString(R.string.exo_track_resolution, new Object[]{Integer.valueOf(width), Integer.valueOf(height)}), bitrate == -1 ? label : resources.getString(R.string.exo_track_bitrate, new Object[]{Float.valueOf(((float) bitrate) / 1000000.0f)}));
        } else if (trackType == 1) {
            String languageLabel = getLanguageLabel(format);
            String channelLabel = label;
            // 1 gives mono and 2 stereo; 6 or 7 give 5.1 and 8 gives 7.1; any other count of at
            // least 1, such as 3 or 10, gives generic surround.
            if (!(channelCount == -1 || channelCount < 1)) {
                if (channelCount == 1) {
                    channelLabel = resources.getString(R.string.exo_track_mono);
                } else if (channelCount == 2) {
                    channelLabel = resources.getString(R.string.exo_track_stereo);
                } else if (channelCount == 6 || channelCount == 7) {
                    channelLabel = resources.getString(R.string.exo_track_surround_5_point_1);
                } else if (channelCount != 8) {
                    channelLabel = resources.getString(R.string.exo_track_surround);
                } else {
                    channelLabel = resources.getString(R.string.exo_track_surround_7_point_1);
                }
            }
            if (bitrate != -1) {
                label = resources.getString(R.string.exo_track_bitrate, new Object[]{Float.valueOf(((float) bitrate) / 1000000.0f)});
            }
            label = joinNonEmpty(languageLabel, channelLabel, label);
        } else {
            label = getLanguageLabel(format);
        }
        // An empty label falls back to the raw language code, or to the plain unknown string when
        // that is blank.
        if (label.length() != 0) {
            return label;
        }
        String language = format.language;
        if (language == null || language.trim().isEmpty()) {
            return resources.getString(R.string.exo_track_unknown);
        }
        return resources.getString(R.string.exo_track_unknown_name, new Object[]{language});
    }

    /**
     * Items must be non-null; empty ones are skipped. ("", "English", "Stereo") gives
     * exo_item_list applied to "English" and "Stereo", and longer runs nest left to right.
     */
    public String joinNonEmpty(String... items) {
        String result = "";
        for (String item : items) {
            if (item.length() > 0) {
                if (TextUtils.isEmpty(result)) {
                    result = item;
                } else {
                    result = this.resources.getString(R.string.exo_item_list, new Object[]{result, item});
                }
            }
        }
        return result;
    }
}
