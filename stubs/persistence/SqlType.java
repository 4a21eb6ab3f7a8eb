// Stands for requery's BasicType (io.requery.sql.BasicType): a column type by its JDBC type code and
// the class of its values, which names its SQL keyword and reads its value from a result row.
package persistence;

import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class SqlType {
    public final int sqlType;
    public final Class valueType;

    public SqlType(int sqlType, Class valueType) {
        this.sqlType = sqlType;
        this.valueType = valueType;
    }

    public abstract Object getIdentifier();

    public abstract Object read(ResultSet results, int column) throws SQLException;
}
