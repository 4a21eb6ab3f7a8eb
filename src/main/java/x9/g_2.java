/*
 * Collects settings for an m_2 and builds one in a(). It starts either from a Context with
 * defaults or from an existing m_2 whose fields it copies. a() then fills any unset lazy value,
 * the d_2 and the b_2 with defaults before calling the m_2 constructor.
 */
package x9;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;

public final class g_2 {
   public final Context a;
   public ia.c_2 b;
   public Lazy c;
   public Lazy d;
   public final Lazy e;
   public final d_2 f;
   public b_2 g;
   public na.g_2 h;
   public na.h_2 i;

   public g_2(Context context) {
      // Stores the application context, which lives as long as the process, rather than the
      // context passed in.
      this.a = context.getApplicationContext();
      this.b = na.c_2.a;
      this.c = null;
      this.d = null;
      this.e = null;
      this.f = null;
      this.g = null;
      this.h = new na.g_2(true, true, true, 4, z9.k.RESPECT_PERFORMANCE);
      this.i = null;
   }

   public g_2(m_2 loader) {
      // Copies each field of loader, again taking its context's application context.
      this.a = loader.a.getApplicationContext();
      this.b = loader.b;
      this.c = loader.c;
      this.d = loader.d;
      this.e = loader.e;
      this.f = loader.f;
      this.g = loader.g;
      this.h = loader.h;
      this.i = loader.i;
   }

   public final m_2 a() {
      ia.c_2 defaults = this.b;
      Lazy currentMemoryCache = this.c;
      // A null lazy gets a default: e_2 with this builder and 0 or 1 here, and f_2.d for the
      // third; no value is computed until it is first read.
      Lazy memoryCache = currentMemoryCache == null ? LazyKt.lazy(new e_2(this, 0)) : currentMemoryCache;
      Lazy currentSecondary = this.d;
      Lazy secondary = currentSecondary == null ? LazyKt.lazy(new e_2(this, 1)) : currentSecondary;
      Lazy currentTertiary = this.e;
      Lazy tertiary = currentTertiary == null ? LazyKt.lazy(f_2.d) : currentTertiary;
      d_2 currentCacheConfig = this.f;
      d_2 cacheConfig = currentCacheConfig == null ? d_2.a : currentCacheConfig;
      b_2 componentConfig = this.g;
      // A missing component config becomes a b_2 of five empty lists.
      if (componentConfig == null) {
         EmptyList empty = EmptyList.INSTANCE;
         componentConfig = new b_2(empty, empty, empty, empty, empty);
      }

      na.g_2 options = this.h;
      na.h_2 logger = this.i;
      Context context = this.a;
      return new m_2(context, defaults, memoryCache, secondary, tertiary, cacheConfig, componentConfig, options, logger);
   }
}
