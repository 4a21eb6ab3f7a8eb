package app.content5;

import java.util.List;

/**
 * Base for content kinds; subclasses keep their own tag and related fields and answer the getters
 * from those, not from these.
 */
public abstract class ContentItem {
   public final List tags;
   public final List related;

   public ContentItem(List tags, List related) {
      this.tags = tags;
      this.related = related;
   }

   public abstract String getDescription();

   public abstract List getDisplayTags();

   public abstract long getId();

   public abstract String getLeadMediaUrl();

   public abstract List getReferences();

   public abstract List getRelated();

   public abstract List getTags();

   public abstract String getTimeStamp();

   public abstract String getTitle();
}
