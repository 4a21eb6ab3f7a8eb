/*
 * Holds a static m_2 field b, not set here, and a shared instance a.
 */
package x9;

public final class a_2 {
   public static m_2 b;
   public static final a_2 a = new a_2();
}
