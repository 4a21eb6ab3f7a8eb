// Stands for requery's PrimitiveLongType (io.requery.sql.type.PrimitiveLongType): a column type that
// reads its value as a primitive long.
package persistence;

import java.sql.ResultSet;
import java.sql.SQLException;

public interface SqlTypeHandler {
    long readLong(ResultSet results, int column) throws SQLException;
}
