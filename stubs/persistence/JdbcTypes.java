// Stands for requery's Keyword (io.requery.sql.Keyword): the SQL keywords the column types name.
package persistence;

public enum JdbcTypes {
    INTEGER,
    BIGINT,
}
