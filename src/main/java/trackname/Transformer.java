/*
 * Converts one Glide Resource into another, given the load's Options.
 */
package trackname;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

public interface Transformer {
    Resource transform(Resource transform, Options context);
}
