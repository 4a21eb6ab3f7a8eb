/*
 * Orders StoryModel objects by passing their order fields to wp.l.e; any other type fails the
 * cast.
 */
package stories;

import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel;

import java.util.Comparator;

public final class StoryModelOrderComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return wp.l.e(((StoryModel) obj).order, ((StoryModel) obj2).order);
    }
}
