// b.q.a.c_2: androidx.sqlite.db.SupportSQLiteOpenHelper with its Configuration (b_2), the
// configuration's builder (b_2.a_2) and its Factory (c_3), under the names the decompiled code
// uses; each hands on to the real class.
package b.q.a;

import android.content.Context;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Wraps the androidx SupportSQLiteOpenHelper, its Configuration, Configuration.Builder and
 * Factory, passing every call straight through. Unlike the androidx builder, this builder exposes
 * only the name and callback setters.
 */
public final class c_2 {
    public final SupportSQLiteOpenHelper a;

    public c_2(SupportSQLiteOpenHelper helper) {
        a = helper;
    }

    public static final class b_2 {
        final SupportSQLiteOpenHelper.Configuration a;

        b_2(SupportSQLiteOpenHelper.Configuration configuration) {
            a = configuration;
        }

        /** Configuration.builder(context) */
        public static a_2 a(Context context) {
            return new a_2(SupportSQLiteOpenHelper.Configuration.builder(context));
        }

        public static final class a_2 {
            private final SupportSQLiteOpenHelper.Configuration.Builder builder;

            a_2(SupportSQLiteOpenHelper.Configuration.Builder builder) {
                this.builder = builder;
            }

            /** name */
            public a_2 a(String name) {
                builder.name(name);
                return this;
            }

            /** callback */
            public a_2 a(SupportSQLiteOpenHelper.Callback callback) {
                builder.callback(callback);
                return this;
            }

            /** build */
            public b_2 a() {
                return new b_2(builder.build());
            }
        }
    }

    public static final class c_3 {
        private final SupportSQLiteOpenHelper.Factory factory;

        public c_3(SupportSQLiteOpenHelper.Factory factory) {
            this.factory = factory;
        }

        /** create */
        public c_2 a(b_2 configuration) {
            return new c_2(factory.create(configuration.a));
        }
    }
}
