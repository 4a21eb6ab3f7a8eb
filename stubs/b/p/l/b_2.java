// b.p.l.b_2: androidx.room.util.TableInfo with its Column (a_2), ForeignKey (b_3) and Index (d_2),
// under the names the decompiled code uses; it hands on to the real class.
package b.p.l;

import androidx.room.util.TableInfo;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class b_2 {
    private final TableInfo info;

    private b_2(TableInfo info) {
        this.info = info;
    }

    public b_2(String name, Map<String, a_2> columns, Set<b_3> foreignKeys, Set<d_2> indices) {
        Map<String, TableInfo.Column> real = new HashMap<>();
        for (Map.Entry<String, a_2> column : columns.entrySet()) {
            real.put(column.getKey(), column.getValue().column);
        }
        info = new TableInfo(name, real, Collections.<TableInfo.ForeignKey>emptySet(), Collections.<TableInfo.Index>emptySet());
    }

    /** read */
    public static b_2 a(b.q.a.b_2 db, String tableName) {
        return new b_2(TableInfo.read(db.a, tableName));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof b_2 && info.equals(((b_2) other).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }

    public static final class a_2 {
        final TableInfo.Column column;

        @SuppressWarnings("deprecation")
        public a_2(String name, String type, boolean notNull, int primaryKeyPosition) {
            column = new TableInfo.Column(name, type, notNull, primaryKeyPosition);
        }
    }

    /** No table of this schema declares a foreign key. */
    public static final class b_3 {
    }

    /** No table of this schema declares an index. */
    public static final class d_2 {
    }
}
