/*
 * Empty class with a single shared instance a, which g_2 uses as its default.
 */
package x9;

public final class d_2 {
   public static final d_2 a = new d_2();
}
