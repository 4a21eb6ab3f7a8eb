/*
 * Keyed registry whose a() records a handler for an item's key and, only on that key's first
 * registration, adds an entry in map a.
 */
package bz;

import hz.u_2;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function1;

public final class i_2 {

    public final LinkedHashMap a = new LinkedHashMap();
    public final LinkedHashMap b = new LinkedHashMap();
    public final LinkedHashMap c = new LinkedHashMap();

    public final c_2 d = c_2.k;

    public boolean e = true;
    public boolean f = true;
    public boolean g;
    public boolean h = xz.k.a;

    public final void a(u_2 item, Function1 handler) {
        xz.a_2 key = item.getKey();

        Function1 existing = (Function1) this.b.get(key);

        // The new g_2 combines the previous entry (null on first use) with the new handler, so the
        // earlier handler stays reachable.
        this.b.put(
                item.getKey(),
                new g_2(existing, handler, 0)
        );

        xz.a_2 stateKey = item.getKey();

        if (!this.a.containsKey(stateKey)) {
            this.a.put(
                    item.getKey(),
                    new a0.u_2(11, item)
            );
        }
    }
}
