package trackname;

import com.google.android.material.datepicker.ByteSlice;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import options.TransformContext;

import resource.Deferred;

import samples.SampleData;
import samples.SampleHolder;

import wrappers.ByteData;

public final class BufferCopyTransformer implements Transformer {
    public static final BufferCopyTransformer identity;

    static {
        // Mode 0 hands the input back unchanged and needs no state, so one instance is shared.
        identity = new BufferCopyTransformer(0);
    }
    final public int mode;

    public BufferCopyTransformer(int i) {
        mode = i;

    }

    @Override
    public final Deferred transform(Deferred input, TransformContext context) {
        switch (mode) {
            case 0:
                return input;
            default: {
                SampleHolder holder = (SampleHolder) input.get();
                // A read-only view leaves the original buffer's position and limit untouched.
                ByteBuffer buffer = ((SampleData) holder.state.decoder).source.data.asReadOnlyBuffer();
                ByteSlice slice;
                if (!buffer.isReadOnly() && buffer.hasArray()) {
                    slice = new ByteSlice(buffer.array(), buffer.arrayOffset(), buffer.limit());
                } else {
                    slice = null;
                }
                byte[] bytes;
                // The backing array is reused without copying only when the slice starts at 0 and
                // spans the whole array.
                if (slice != null && slice.offset == 0 && slice.length == ((byte[]) slice.array).length) {
                    bytes = buffer.array();
                } else {
                    ByteBuffer readOnly = buffer.asReadOnlyBuffer();
                    bytes = new byte[readOnly.limit()];
                    ((Buffer) readOnly).position(0);
                    readOnly.get(bytes);
                }
                return new ByteData(bytes);
            }
        }
    }
}
