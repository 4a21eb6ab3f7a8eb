/*
 * Wires the serialization pieces together. One JsonPathHelper and one ApkHelper are made with the
 * module and are returned as view state and owner state on every call. Encoders are created fresh
 * on each call. onStateChanged registers codecs for three SQL type codes and for the UUID Java
 * type.
 */
package app.util;

import androidx.lifecycle.MultiRoleHolder;

import app.events.internal.EventContext;

import java.util.UUID;

import persistence.StateProvider;
import persistence.TypeRegistry;
import persistence.ValueStore;

import sqltypes.UuidCodec;

import writer.Encoder;

public final class SerializerModule extends MultiRoleHolder {
   public final JsonPathHelper valueCodec = new JsonPathHelper();
   public final ApkHelper apkHelper = new ApkHelper();

   public SerializerModule() {
      super(8);
   }

   @Override
   public final StateProvider getOwnerState() {
      return this.apkHelper;
   }

   @Override
   public final Encoder createEncoder() {
      return new DefaultValues();
   }

   @Override
   public final void onStateChanged(TypeRegistry registry) {
      // Codes -2 and -3 are java.sql.Types BINARY and VARBINARY, and -9 is NVARCHAR. UUID values
      // map through code 2000, which is JAVA_OBJECT.
      registry.putSqlType(-2, new ScalarCodec(-2, 1));
      registry.putSqlType(-3, new ScalarCodec(-3, 1));
      registry.putSqlType(-9, new UuidCodec());
      registry.putJavaType(UUID.class, new ScalarCodec(2000, UUID.class));
   }

   @Override
   public final ValueStore getViewState() {
      return this.valueCodec;
   }

   @Override
   public final Encoder getMappingSource() {
      return new EventContext(25);
   }
}
