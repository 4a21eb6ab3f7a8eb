package com.lansano.otpublishers.headless.databinding;

import android.view.View;

/**
 * View binding of the content that the CoordinatorLayout binding c_2 holds; its callers read only
 * its root.
 */
public final class h_2 implements w8.a_2 {
  public final View a;

  public h_2(View rootView) {
    this.a = rootView;
  }

  @Override
  public final View getRoot() {
    return a;
  }

}
