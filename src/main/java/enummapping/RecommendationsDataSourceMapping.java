/*
 * Maps RecommendationsDataSourceRemoteDto ordinals to switch case numbers: TRENDING to 1 and
 * FOR_YOU to 2, with any other constant left at 0.
 */
package enummapping;

import com.ixsafen.blazesdk.widgets.models.RecommendationsDataSourceRemoteDto;

// Ordinal lookup table for switches over RecommendationsDataSourceRemoteDto.
public abstract class RecommendationsDataSourceMapping {
    public static final int[] $SwitchMap$com$blaze$blazesdk$widgets$models$RecommendationsDataSourceRemoteDto;

    static {
        int[] mapping = new int[RecommendationsDataSourceRemoteDto.values().length];
        // The try around each entry means a missing constant leaves only its own slot at 0.
        try {
            mapping[RecommendationsDataSourceRemoteDto.TRENDING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RecommendationsDataSourceRemoteDto.FOR_YOU.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$blaze$blazesdk$widgets$models$RecommendationsDataSourceRemoteDto = mapping;
    }
}
