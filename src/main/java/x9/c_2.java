/*
 * An ia.j_2 implementation whose four methods all do nothing; a is one shared instance of it.
 */
package x9;

import ia.r_2;

public final class c_2 implements ia.j_2 {
   public static final c_2 a = new c_2();

   @Override
   public void a(ia.f_2 value) {
   }

   @Override
   public void b(ia.k target) {
   }

   @Override
   public void c(ia.k target) {
   }

   @Override
   public void d(ia.k target, r_2 value) {
   }
}
