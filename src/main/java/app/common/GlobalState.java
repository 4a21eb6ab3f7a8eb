package app.common;

import androidx.emoji2.text.flatbuffer.Utf8;
import androidx.emoji2.text.flatbuffer.Utf8Safe;

/**
 * The one UTF-8 codec the flatbuffer tables share (flatbuffers' Utf8.getDefault(), a Utf8Safe),
 * made by the first table that needs it.
 */
public final class GlobalState {
    public static GlobalState instance;

    public final int kind;
    public final Utf8 codec = new Utf8Safe();

    public GlobalState(int kind) {
        this.kind = kind;
    }
}
