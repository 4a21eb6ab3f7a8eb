/*
 * Before delegating to the base query handler, fills an empty selection with a default. This
 * happens only when the builder has a source, no content values and at least one type. append
 * sends any object down the same path by treating it as a QueryBuilder.
 */
package app.util;

import app.events.internal.BaseQueryHandler;

import meta.ClassDescriptor;
import meta.NullableDescriptor;
import meta.PropertyDescriptor;

import java.util.LinkedHashSet;

import writer.WriteContext;

import query.QueryBuilder;

public final class RequiredFieldWriter extends BaseQueryHandler {
   @Override
   public final void appendQuery(WriteContext wc, QueryBuilder builder) {
      // with nothing selected yet, the first flagged attribute of the first type is added
      if (builder != null && builder.source != null
              && (builder.contentValues == null || builder.contentValues.isEmpty())
              && builder.types != null && !builder.types.isEmpty()) {
         // Only the first type from the iterator is examined. If none of its attributes is
         // nullable, nothing is added and the selection stays empty.
         for(Object attribute : ((ClassDescriptor)builder.types.iterator().next()).attributes) {
            PropertyDescriptor pd = (PropertyDescriptor)attribute;
            if (((NullableDescriptor)pd).nullable) {
               if (builder.contentValues == null) {
                  // A LinkedHashSet keeps the insertion order of later additions.
                  builder.contentValues = new LinkedHashSet();
               }

               builder.contentValues.add(pd);
               break;
            }
         }
      }

      super.appendQuery(wc, builder);
   }

   @Override
   public final void append(WriteContext wc, Object object) {
      // An argument that is not a QueryBuilder fails the cast with a ClassCastException.
      this.appendQuery(wc, (QueryBuilder)object);
   }

   public RequiredFieldWriter(int type) {
      super(type);
   }
}
