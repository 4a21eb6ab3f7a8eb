/*
 * Models a promo content item: a titled link with subtitle, target URL, link text and a list of
 * links, plus the media, tag and relation fields shared with other content items. The constructor
 * passes tags and related to the ContentItem parent, stores every argument, then derives
 * displayTags from tags. equals and hashCode cover the same twelve stored fields in the same
 * order, so equal promos hash alike. displayTags is left out of equals, hashCode and toString
 * because it follows from tags. Getters return the stored lists themselves.
 */
package app.content5;

import app.article.HashCombiner;
import collections.CollectionUtils2;
import format.StringBuilderUtils;
import security.CollectionHashUtils;
import text.ComposeUtils;
import text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class Promo extends ContentItem {
   public final String description;
   public final ArrayList displayTags;
   public final long id;
   public final String leadMediaUrl;
   /**
    * Promo-only list that has no getter here; it is reached through the public field and counts
    * toward equality and hashing.
    */
   public final ArrayList links;
   public final String linkText;
   public final String promoUrl;
   public final ArrayList references;
   public final ArrayList related;
   public final String subtitle;
   public final String timeStamp;
   public final String title;
   public final List tags;

   public Promo(long id, String title, String subtitle, String promoUrl, String linkText, ArrayList links, String leadMediaUrl, String timeStamp, List tags, String description, ArrayList related, ArrayList references) {
      super(tags, related);
      this.id = id;
      this.title = title;
      this.subtitle = subtitle;
      this.promoUrl = promoUrl;
      this.linkText = linkText;
      this.links = links;
      this.leadMediaUrl = leadMediaUrl;
      this.timeStamp = timeStamp;
      this.tags = tags;
      this.description = description;
      this.related = related;
      this.references = references;
      // Display tags are the tags marked with the "display_tag:" prefix, with that prefix stripped.
      Iterable iterable = (Iterable) tags;
      ArrayList matching = new ArrayList<>();
      // Each element is cast to String, so a non-string tag throws ClassCastException.
      for (Object tag : iterable) {
         if (StringUtils.startsWith((String) tag, "display_tag:", false)) {
            matching.add(tag);
         }
      }

      // Strips the prefix from each match, e.g. "display_tag:Offers" becomes "Offers"; the new
      // list is presized from the match count.
      ArrayList stripped = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(matching, 10));
      for (String tag : (ArrayList<String>) matching) {
         stripped.add(ComposeUtils.substringAfter(tag, "display_tag:", tag));
      }

      this.displayTags = stripped;
   }

   @Override
   public final String getDescription() {
      return this.description;
   }

   @Override
   public final List getDisplayTags() {
      return this.displayTags;
   }

   @Override
   public final long getId() {
      return this.id;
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
      // The same reference returns true at once. Only a Promo whose twelve fields all match breaks
      // out of label70 to the true path, and everything else, null included, ends in false. Fields
      // are compared by calling equals on this object's values, so any null field here throws
      // NullPointerException.
      if(this != other) {
         label70: {
            if(other instanceof Promo) {
               Promo promo = (Promo)other;
               if(this.id == promo.id && this.title.equals(promo.title) && this.subtitle.equals(promo.subtitle) && this.promoUrl.equals(promo.promoUrl) && this.linkText.equals(promo.linkText) && this.links.equals(promo.links) && this.leadMediaUrl.equals(promo.leadMediaUrl) && this.timeStamp.equals(promo.timeStamp) && this.tags.equals(promo.tags) && this.description.equals(promo.description) && this.related.equals(promo.related) && this.references.equals(promo.references)) {
                  break label70;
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
      // The head combines id, title, subtitle, promoUrl and linkText in the order equals checks
      // them.
      int head = HashCombiner.hashString(HashCombiner.hashString(HashCombiner.hashString(HashCombiner.hashString(Long.hashCode(this.id) * 31, 31, this.title), 31, this.subtitle), 31, this.promoUrl), 31, this.linkText);
      // links enters through its own List hashCode and is scaled by 31 before leadMediaUrl,
      // timeStamp, tags and description are combined.
      int middle = HashCombiner.hashString(CollectionHashUtils.hashList(HashCombiner.hashString(HashCombiner.hashString((this.links.hashCode() + head) * 31, 31, this.leadMediaUrl), 31, this.timeStamp), 31, this.tags), 31, this.description);
      int withRelated = (this.related.hashCode() + middle) * 31;
      return this.references.hashCode() + withRelated;
   }

   @Override
   public final String toString() {
      // Builds "Promo(id=..., title=..., subtitle=..., ...)" in field order, leaving out
      // displayTags.
      StringBuilder builder = new StringBuilder("Promo(id=");
      builder.append(this.id);
      builder.append(", title=");
      builder.append(this.title);
      StringBuilderUtils.appendPairs(builder, ", subtitle=", this.subtitle, ", promoUrl=", this.promoUrl);
      builder.append(", linkText=");
      builder.append(this.linkText);
      builder.append(", links=");
      builder.append(this.links);
      StringBuilderUtils.appendPairs(builder, ", leadMediaUrl=", this.leadMediaUrl, ", timeStamp=", this.timeStamp);
      return builder.append(", tags=").append(this.tags).append(", description=").append(this.description).append(", related=").append(this.related)
            .append(", references=").append(this.references).append(")").toString();
   }
}
