/*
 * Pairs an item list with its page metadata. getItems hands out the same ArrayList this object
 * holds, so changes made through it show up in equals, hashCode and toString, which combine both
 * fields.
 */
package content2;

import app.navigation7.ItemSource;
import java.util.ArrayList;

/** A page of content (a content list's page): its items and its page info. */
public final class PaginatedEntity implements ItemSource {
    public final ArrayList data;
    public final PageInfoEntity metadata;

    public PaginatedEntity(ArrayList data, PageInfoEntity metadata) {
        this.data = data;
        this.metadata = metadata;
    }

    @Override
    public java.util.List getItems() {
        return data;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaginatedEntity)) {
            return false;
        }
        PaginatedEntity that = (PaginatedEntity) other;
        if (!this.data.equals(that.data) || !this.metadata.equals(that.metadata)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Metadata hash plus 31 times the list hash, so pages with equal contents and metadata
        // hash the same.
        return this.metadata.hashCode() + (this.data.hashCode() * 31);
    }

    public String toString() {
        return "PaginatedEntity(data=" + this.data + ", metadata=" + this.metadata + ")";
    }
}
