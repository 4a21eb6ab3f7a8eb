/*
 * Models a photo content item whose fields are all set once in the constructor and never change.
 * The constructor passes tags and related to the ContentItem parent, stores every argument, then
 * derives displayTags from tags. Getters hand back the stored objects themselves, so callers share
 * the same lists. equals, hashCode and toString all work over the same nine stored fields and
 * leave out displayTags, which follows from tags and so adds nothing to identity.
 */
package app.content5;

import app.article.HashCombiner;
import collections.CollectionUtils2;
import format.StringBuilderUtils;
import app.anim.HashCodeHelper;
import security.CollectionHashUtils;
import text.ComposeUtils;
import text.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class Photo extends ContentItem {
   public final String description;
   /**
    * Filled only by the constructor from tags; it is left out of equals, hashCode and toString.
    */
   public final ArrayList displayTags;
   public final long id;
   public final int gallerySize;
   public final String leadMediaUrl;
   public final ArrayList references;
   public final ArrayList related;
   public final String timeStamp;
   public final String title;
   public final List tags;

   public Photo(long id, int gallerySize, String leadMediaUrl, String timeStamp, List tags, String title, String description, ArrayList related, ArrayList references) {
      super(tags, related);
      this.id = id;
      this.gallerySize = gallerySize;
      this.leadMediaUrl = leadMediaUrl;
      this.timeStamp = timeStamp;
      this.tags = tags;
      this.title = title;
      this.description = description;
      this.related = related;
      this.references = references;
      // Display tags are the tags marked with the "display_tag:" prefix, with that prefix stripped.
      Iterable iterable = (Iterable) tags;
      ArrayList matching = new ArrayList<>();
      // Each element is cast to String, so tags must hold only strings or this loop throws
      // ClassCastException.
      for (Object tag : iterable) {
         if (StringUtils.startsWith((String) tag, "display_tag:", false)) {
            matching.add(tag);
         }
      }

      // The second pass strips the prefix from each match, e.g. "display_tag:Rugby" becomes
      // "Rugby"; the new list is presized from the match count.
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
      // The same reference returns true at once. Otherwise only a Photo whose nine fields all
      // match breaks out of label51 to the true path, and anything else, null included, falls
      // through to false. Fields are compared by calling equals on this object's values, so a null
      // field here throws NullPointerException.
      if(this != other) {
         label51: {
            if(other instanceof Photo) {
               Photo photo = (Photo)other;
               if(this.id == photo.id && this.gallerySize == photo.gallerySize && this.leadMediaUrl.equals(photo.leadMediaUrl) && this.timeStamp.equals(photo.timeStamp) && this.tags.equals(photo.tags) && this.title.equals(photo.title) && this.description.equals(photo.description) && this.related.equals(photo.related) && this.references.equals(photo.references)) {
                  break label51;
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
      // The id hash is scaled by 31 first, then the other fields are combined in the same order
      // equals compares them, so equal Photos get equal hashes.
      int idHash = Long.hashCode(this.id) * 31;
      int partial = HashCombiner.hashString(HashCombiner.hashString(CollectionHashUtils.hashList(HashCombiner.hashString(HashCombiner.hashString(HashCodeHelper.hashInt(this.gallerySize, idHash, 31), 31, this.leadMediaUrl), 31, this.timeStamp), 31, this.tags), 31, this.title), 31, this.description);
      // related and references are added last through their own List hashCode, with references
      // added unscaled to close the chain.
      int withRelated = (this.related.hashCode() + partial) * 31;
      return this.references.hashCode() + withRelated;
   }

   @Override
   public final String toString() {
      // Output reads like "Photo(id=7, gallerySize=12, leadMediaUrl=..., ...)", with displayTags
      // left out.
      StringBuilder builder = new StringBuilder("Photo(id=");
      builder.append(this.id);
      builder.append(", gallerySize=");
      builder.append(this.gallerySize);
      StringBuilderUtils.appendPairs(builder, ", leadMediaUrl=", this.leadMediaUrl, ", timeStamp=", this.timeStamp);
      return builder.append(", tags=").append(this.tags).append(", title=").append(this.title).append(", description=").append(this.description)
            .append(", related=").append(this.related).append(", references=").append(this.references).append(")").toString();
   }
}
