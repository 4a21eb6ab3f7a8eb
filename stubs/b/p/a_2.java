// b.p.a_2: androidx.room.DatabaseConfiguration, under the name the decompiled code uses: the
// open-helper factory (a), the context (b) and the database name (c).
package b.p;

import android.content.Context;
import androidx.room.DatabaseConfiguration;

public final class a_2 {
    public final b.q.a.c_2.c_3 a;
    public final Context b;
    public final String c;
    final DatabaseConfiguration configuration;

    a_2(DatabaseConfiguration configuration) {
        this.configuration = configuration;
        a = new b.q.a.c_2.c_3(configuration.sqliteOpenHelperFactory);
        b = configuration.context;
        c = configuration.name;
    }
}
