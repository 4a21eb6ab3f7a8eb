/*
 * Writes an Integer field through the parent scalar writer and writes 0 in place of a null value.
 */
package app.util;

import persistence.JsonWriter;

import writer.ScalarWriter;

public final class NullableIntWriter extends ScalarWriter {
   @Override
   public final void writeField(JsonWriter cg, Integer key, Integer eventResult) {
      int defaultValue = eventResult == null ? 0 : eventResult.intValue();
      super.writeField(cg, key, defaultValue);
   }

   public NullableIntWriter(int type) {
      super(type);
   }
}
