/*
 * Filename filter that accepts an entry only when its name begins with the stored prefix; the
 * directory argument is ignored.
 */
package app.crashlytics.session;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFileFilter implements FilenameFilter {

    public final String prefix;

    public PrefixFileFilter(String str) {
        this.prefix = str;
    }

    @Override
    public boolean accept(File file, String str) {
        return str.startsWith(prefix);
    }
}
