// w8.a_2: androidx.viewbinding.ViewBinding, under the name the decompiled code uses.
package w8;

public interface a_2 extends androidx.viewbinding.ViewBinding {
}
