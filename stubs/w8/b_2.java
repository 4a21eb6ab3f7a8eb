// w8.b_2: androidx.viewbinding.ViewBindings, under the name the decompiled code uses.
package w8;

import android.view.View;

public final class b_2 {
  private b_2() {}

  public static View g(View rootView, int id) {
    return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
  }
}
