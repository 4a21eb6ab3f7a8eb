// com.google.android.material.datepicker.ByteSlice: Glide's ByteBufferUtil.SafeArray (private in
// Glide), under the name the decompiled code uses: a buffer's backing array with the offset and
// length of the part in use.
package com.google.android.material.datepicker;

public final class ByteSlice {
    public final byte[] array;
    public final int offset;
    public final int length;

    public ByteSlice(byte[] array, int offset, int length) {
        this.array = array;
        this.offset = offset;
        this.length = length;
    }
}
