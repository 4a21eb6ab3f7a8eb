/*
 * Page metadata that stores only the page size, and equality uses that field alone. toString and
 * hashCode fold in fixed values for the remaining fields.
 */
package content2;

import app.anim.HashCodeHelper;

import text.BuilderHelper;

public final class PageInfoEntity {
    public final int pageSize;

    public PageInfoEntity(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PageInfoEntity)) {
            return false;
        }
        PageInfoEntity that = (PageInfoEntity) other;
        if (!(this.pageSize == that.pageSize)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = Integer.hashCode(0) * 31;
        int result2 = HashCodeHelper.accumulate(1, HashCodeHelper.accumulate(this.pageSize, result, 31), 31);
        return Integer.hashCode(0) + result2;
    }

    public String toString() {
        // The fixed text reports page 0, one page and zero entries. BuilderHelper.surround places
        // pageSize between the prefix and the suffix.
        return BuilderHelper.surround(this.pageSize, "PageInfoEntity(page=0, pageSize=", ", numPages=1, numEntries=0)");
    }
}
