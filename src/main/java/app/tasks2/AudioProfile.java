package app.tasks2;

import android.media.AudioFormat;
import android.os.Build;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import androidx.media3.common.util.Util;

import com.google.common.collect.ImmutableSet;

/** An audio encoding together with the channel configurations supported for it. */
public final class AudioProfile {

    /** 16-bit PCM, with the channel masks for 1 to 10 channels on API 33 and above, else up to 10 channels. */
    public static final AudioProfile DEFAULT_PROFILE;

    static {
        AudioProfile defaultProfile;
        // From API level 33 the default lists explicit masks for 1 to 10 channels; below that only
        // a count of 10 is known.
        if (Util.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ImmutableSet.Builder<Integer> channelMasks = ImmutableSet.builderWithExpectedSize(4);
            for (int i = 1; i <= 10; i++) {
                channelMasks.add(Util.getAudioTrackChannelConfig(i));
            }

            defaultProfile = new AudioProfile(AudioFormat.ENCODING_PCM_16BIT, channelMasks.build());
        } else {
            defaultProfile = new AudioProfile(AudioFormat.ENCODING_PCM_16BIT, 10);
        }
        DEFAULT_PROFILE = defaultProfile;
    }

    /** The audio encoding. */
    public final int format;

    /** The maximum number of channels supported. */
    public final int maxChannelCount;

    /** The channel masks supported, or {@code null} if only a maximum channel count is known. */
    public final ImmutableSet<Integer> channelMasks;

    /**
     * Creates an instance.
     *
     * @param encoding an encoding supported.
     * @param channelMasks the channel masks supported.
     */
    public AudioProfile(int encoding, Set channelMasks) {
        this.format = encoding;
        this.channelMasks = ImmutableSet.copyOf(channelMasks);
        int maxChannelCount = 0;
        // maxChannelCount is the largest bit count among the masks, e.g. a mask with 6 bits set
        // gives 6; an empty set gives 0.
        for (Iterator iterator = this.channelMasks.iterator(); iterator.hasNext(); ) {
            maxChannelCount = Math.max(maxChannelCount, Integer.bitCount(((Integer) iterator.next()).intValue()));
        }
        this.maxChannelCount = maxChannelCount;
    }

    /**
     * Creates an instance.
     *
     * @param encoding an encoding supported.
     * @param maxChannelCount the maximum channel count supported.
     */
    public AudioProfile(int encoding, int maxChannelCount) {
        this.format = encoding;
        this.maxChannelCount = maxChannelCount;
        // Null masks mean only the count is known; equals then matches only another profile with
        // null masks.
        this.channelMasks = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AudioProfile)) {
            return false;
        }
        AudioProfile that = (AudioProfile) o;
        int sdkInt = Util.SDK_INT;
        return format == that.format
                && maxChannelCount == that.maxChannelCount
                && Objects.equals(channelMasks, that.channelMasks);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals; e.g. format 2 and maxChannelCount 10 give 31 * 72
        // = 2232 before the mask hash.
        int result = 31 * (31 * format + maxChannelCount);
        result += channelMasks == null ? 0 : channelMasks.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AudioProfile["
                + "format="
                + format
                + ", maxChannelCount="
                + maxChannelCount
                + ", channelMasks="
                + channelMasks
                + ']';
    }
}
