/*
 * Wraps an object through DataHolderBase and limits isSupportedKey by version; for example 4.2.6
 * and 4.3.4 are rejected while 4.2.5 and 4.3.5 are accepted.
 */
package security;

import app.ui.DataHolderBase;
import app.version.VersionInfo;

public final class ExperimentFilter extends DataHolderBase {
    public ExperimentFilter(Object obj) {
        super(obj);
    }

    // Applies to versions before 4.2.6 and from 4.3.5 on.
    @Override
    public final boolean isSupportedKey(VersionInfo flowVersion) {
        return flowVersion.compareTo(4,2,6) < 0
                || flowVersion.compareTo(4,3,5) >= 0;
    }
}
