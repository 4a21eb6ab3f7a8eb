/*
 * Maps a column read as a Java long. The mode set by the chosen constructor decides whether
 * getIdentifier reports INTEGER or BIGINT. Both modes read the value with ResultSet.getLong.
 */
package app.util;

import java.sql.ResultSet;
import java.sql.SQLException;

import persistence.JdbcTypes;
import persistence.SqlType;
import persistence.SqlTypeHandler;

public final class LongSqlType extends SqlType implements SqlTypeHandler {
   // 0 declares the column as INTEGER, 1 as BIGINT
   public final int mode;

   /**
    * SQL type code -5 is java.sql.Types.BIGINT, and this constructor sets mode 1.
    */
   public LongSqlType(Class valueType) {
      super(-5, valueType);
      this.mode = 1;
   }

   @Override
   public final Object getIdentifier() {
      switch (this.mode) {
         case 0:
            return JdbcTypes.INTEGER;
         default:
            return JdbcTypes.BIGINT;
      }
   }

   @Override
   public final Object read(ResultSet resultReference, int columnIndex) throws SQLException {
      // The long is boxed, and per JDBC getLong, a SQL NULL reads as 0.
      switch (this.mode) {
         case 0:
            return resultReference.getLong(columnIndex);
         default:
            return resultReference.getLong(columnIndex);
      }
   }

   public final long readLong(ResultSet resultReference, int columnIndex) throws SQLException {
      switch (this.mode) {
         case 0:
            return resultReference.getLong(columnIndex);
         default:
            return resultReference.getLong(columnIndex);
      }
   }

   /**
    * Accepts any SQL type code and sets mode 0, so getIdentifier reports INTEGER whatever code was
    * passed.
    */
   public LongSqlType(int sqlType, Class valueType) {
      super(sqlType, valueType);
      this.mode = 0;
   }
}
