/*
 * Fallback content item with no real data: every string field is empty and every list field is the
 * same v_2.d object. Since the one constructor always sets the same values, any two UnknownItem
 * instances compare equal and share one hash. The id is not stored; getId and toString both report
 * 0.
 */
package app.content5;

import java.util.List;

import app.article.HashCombiner;
import x10.v_2;
import security.CollectionHashUtils;

public final class UnknownItem extends ContentItem {
   public final String leadMediaUrl;
   public final String timeStamp;
   public final List related;
   public final List tags;
   public final List references;
   public final String description;
   public final String title;

   /**
    * The parent gets v_2.d for both of its lists, the same object later kept in tags, related and
    * references.
    */
   public UnknownItem() {
      super(v_2.d, v_2.d);
      this.leadMediaUrl = "";
      this.timeStamp = "";
      this.tags = v_2.d;
      this.title = "";
      this.description = "";
      // The assignments are chained, so related and references end up as the very list stored in
      // tags.
      this.related = this.tags;
      this.references = this.related;
   }

   @Override
   public final String getDescription() {
      return this.description;
   }

   @Override
   public final List getDisplayTags() {
      return v_2.d;
   }

   /**
    * Always 0, matching the "id=0" written by toString and the 0L mixed into hashCode.
    */
   @Override
   public final long getId() {
      return 0L;
   }

   @Override
   public final String getLeadMediaUrl() {
      return this.leadMediaUrl;
   }

   @Override
   public final List getReferences() {
      return this.references;
   }

   @Override
   public final List getRelated() {
      return this.related;
   }

   @Override
   public final List getTags() {
      return this.tags;
   }

   @Override
   public final String getTimeStamp() {
      return this.timeStamp;
   }

   @Override
   public final String getTitle() {
      return this.title;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if(this != other) {
         label56: {
            if(other instanceof UnknownItem) {
               UnknownItem item = (UnknownItem)other;
               if(this.leadMediaUrl.equals(item.leadMediaUrl) && this.timeStamp.equals(item.timeStamp) && this.tags.equals(item.tags) && this.title.equals(item.title) && this.description.equals(item.description) && this.related.equals(item.related) && this.references.equals(item.references)) {
                  break label56;
               }
            }

            result = false;
            return result;
         }
      }

      result = true;
      return result;
   }

   @Override
   public final int hashCode() {
      // Starts from Long.hashCode(0L) * 31, which is 0, then combines the fields in the order
      // equals checks them; references is added last and unscaled.
      int partial = CollectionHashUtils.hashList(HashCombiner.hashString(HashCombiner.hashString(CollectionHashUtils.hashList(HashCombiner.hashString(HashCombiner.hashString(Long.hashCode(0L) * 31, 31, this.leadMediaUrl), 31, this.timeStamp), 31, this.tags), 31,
            this.title), 31, this.description), 31, this.related);
      return this.references.hashCode() + partial;
   }

   @Override
   public final String toString() {
      // The id is written as the literal "id=0" rather than read from a field.
      return HashCombiner.appendClosing(HashCombiner.newBuilder("Unknown(id=0, leadMediaUrl=", this.leadMediaUrl, ", timeStamp=", this.timeStamp, ", tags=").append(this.tags)
            .append(", title=").append(this.title).append(", description=").append(this.description).append(", related=").append(this.related)
            .append(", references="), this.references, ")");
   }
}
