/*
 * LocalReader that resolves a key by invoking the key's value as a Function0, and turns its
 * sizeKind into a size.
 */
package layout;

import kotlin.jvm.functions.Function0;
import locals.LocalKey;
import locals.LocalReader;

public final class SizeProvider implements LocalReader {
        public int getSize() {
            // Kind 1 gives 16; kind 0 and any other kind give 8, so kind 7 returns 8.
            switch (sizeKind) {
                case 0:
                    return 8;
                case 1:
                    return 16;
            }
            return 8;
        }

        public final int sizeKind;
        public SizeProvider(int i) {
            this.sizeKind = i;
        }
        public Object read(LocalKey key) {
            return ((Function0) key.value).invoke();
        }
        
    }
