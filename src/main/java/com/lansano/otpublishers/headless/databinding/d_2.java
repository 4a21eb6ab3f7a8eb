/*
 * Holds a CoordinatorLayout root, which getRoot returns, together with an a_2 object and a
 * LinearLayout. The constructor only stores all three, with no lookup or check.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class d_2 implements w8.a_2 {
  public final CoordinatorLayout a;

  public final a_2 b;

  public final LinearLayout c;

  public d_2(CoordinatorLayout rootView, a_2 header, LinearLayout container) {
    this.a = rootView;
    this.b = header;
    this.c = container;
  }

  @Override
  public final View getRoot() {
    return a;
  }

}
