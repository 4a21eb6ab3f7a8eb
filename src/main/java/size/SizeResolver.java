/*
 * Declares one operation that turns a SizeParameter into a size result.
 */
package size;

import request.SizeParameter;

public interface SizeResolver {
    Object resolve(SizeParameter parameter);
}
