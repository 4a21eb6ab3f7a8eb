package trackname;

import options.TransformContext;

import resource.Deferred;

/**
 * Turns one deferred resource into another, using the given context.
 */
public interface Transformer {
    Deferred transform(Deferred transform, TransformContext context);
}
