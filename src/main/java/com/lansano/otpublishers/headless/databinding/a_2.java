package com.lansano.otpublishers.headless.databinding;

import android.view.View;

/**
 * View binding of the header that the CoordinatorLayout binding d_2 holds; its callers read only
 * its root.
 */
public final class a_2 implements w8.a_2 {
  public final View a;

  public a_2(View rootView) {
    this.a = rootView;
  }

  @Override
  public final View getRoot() {
    return a;
  }

}
