/*
 * Pairs a CoordinatorLayout root, which getRoot returns, with an h_2 object for its content; the
 * constructor only stores both.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class c_2 implements w8.a_2 {
  public final CoordinatorLayout a;

  public final h_2 b;

  public c_2(CoordinatorLayout rootView, h_2 content) {
    this.a = rootView;
    this.b = content;
  }

  @Override
  public final View getRoot() {
    return a;
  }

}
