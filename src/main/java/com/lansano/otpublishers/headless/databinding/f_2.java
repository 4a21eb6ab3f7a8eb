/*
 * Holds a RelativeLayout root plus seven views, filled by one of two constructors that place their
 * arguments into the fields in different orders. Field a records which constructor ran, so code
 * that reads the fields can tell which views each slot holds. getRoot gives b either way.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class f_2 implements w8.a_2 {
  // Which of the two constructors built this binding (0 or 1).
  public final int a;

  public final RelativeLayout b;

  public final TextView d;

  public final RelativeLayout g;

  public final TextView f;

  public final View h;

  public final SwitchCompat c;

  public final View e;

  public final TextView i;

  /**
   * Sets a to 0. Here d, f and i get TextViews, h gets a TextView held as a View, and g gets a
   * second RelativeLayout.
   */
  public f_2(RelativeLayout root, TextView title,
      RelativeLayout container, TextView subtitle, TextView divider,
      SwitchCompat toggle, View separator, TextView description) {
    this.a = 0;
    this.b = root;
    this.d = title;
    this.g = container;
    this.f = subtitle;
    this.h = divider;
    this.c = toggle;
    this.e = separator;
    this.i = description;
  }

  /**
   * Sets a to 1. Here c and i both hold SwitchCompat instances, h holds an ImageView, d and f hold
   * TextViews, and e and g hold the remaining View and RelativeLayout, so the same field can hold
   * a different view than under constructor 0.
   */
  public f_2(RelativeLayout rootView, SwitchCompat divider,
      ImageView title, SwitchCompat description, TextView separator,
      View subtitle, TextView container, RelativeLayout root) {
    this.a = 1;
    this.b = rootView;
    this.c = divider;
    this.h = title;
    this.i = description;
    this.d = separator;
    this.e = subtitle;
    this.f = container;
    this.g = root;
  }

  @Override
  public final View getRoot() {
    // Both branches return b, so the root is the first constructor argument whichever constructor
    // ran.
    switch (a) {
      case 0:
        return b;
      default:
        return b;
    }
  }

}
