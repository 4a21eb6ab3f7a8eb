/*
 * A Glide Transformer selected by mode: mode 0, the shared identity instance, returns its input as
 * is. Any other mode turns a GifDrawable's ByteBuffer into a BytesResource, reusing the backing
 * array when it can and copying otherwise.
 */
package trackname;

import com.google.android.material.datepicker.ByteSlice;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class BufferCopyTransformer implements Transformer {
    public static final BufferCopyTransformer identity;

    static {
        identity = new BufferCopyTransformer(0);
    }
    final public int mode;

    public BufferCopyTransformer(int i) {
        mode = i;

    }

    @Override
    public final Resource transform(Resource input, Options context) {
        switch (mode) {
            case 0:
                return input;
            default: {
                GifDrawable holder = (GifDrawable) input.get();
                ByteBuffer buffer = holder.getBuffer();
                ByteSlice slice;
                // The backing array is only considered when the buffer is writable and
                // array-backed.
                if (!buffer.isReadOnly() && buffer.hasArray()) {
                    slice = new ByteSlice(buffer.array(), buffer.arrayOffset(), buffer.limit());
                } else {
                    slice = null;
                }
                byte[] bytes;
                // The array is reused only when the data spans all of it: for a 4096-byte array,
                // offset 0 and limit 4096 reuse it, while limit 3000 leads to a 3000-byte copy.
                if (slice != null && slice.offset == 0 && slice.length == slice.array.length) {
                    bytes = buffer.array();
                } else {
                    // A read-only duplicate is used so rewinding to position 0 leaves the original
                    // buffer's position untouched.
                    ByteBuffer readOnly = buffer.asReadOnlyBuffer();
                    bytes = new byte[readOnly.limit()];
                    ((Buffer) readOnly).position(0);
                    readOnly.get(bytes);
                }
                return new BytesResource(bytes);
            }
        }
    }
}
