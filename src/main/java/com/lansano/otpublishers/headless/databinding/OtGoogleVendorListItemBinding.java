/*
 * Binds the views of the Google vendor list item layout. A static factory inflates the layout,
 * finds its six required children by id and keeps them with the root in final fields, so callers
 * reach each view without looking it up again. If any child is missing, construction stops with an
 * exception that names the absent id.
 */
package com.lansano.otpublishers.headless.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.telvidor.main.R;

public final class OtGoogleVendorListItemBinding implements w8.a_2 {
  public final RelativeLayout a;

  public final ImageView b;

  public final SwitchCompat c;

  public final TextView d;

  /**
   * This is the child with id view3, held only as a plain View.
   */
  public final View e;

  public final TextView f;

  public final RelativeLayout g;

  public OtGoogleVendorListItemBinding(RelativeLayout rootView, ImageView image,
      SwitchCompat toggle, TextView name, View divider,
      TextView logo, RelativeLayout itemLayout) {
    this.a = rootView;
    this.b = image;
    this.c = toggle;
    this.d = name;
    this.e = divider;
    this.f = logo;
    this.g = itemLayout;
  }

  @Override
  public final View getRoot() {
    return a;
  }

  /**
   * Each lookup sets id before it runs, so when a lookup returns null and breaks out of the block,
   * id still names that view.
   */
  public static OtGoogleVendorListItemBinding a(LayoutInflater inflater, ViewGroup parent) {
    // Passing false gives the view layout params from parent but does not attach it, so the caller
    // must add the root itself.
    View rootView = inflater.inflate(R.layout.ot_google_vendor_list_item, parent, false);
    int id;
    missingId: {
      id = R.id.gv_show_more;
      ImageView image = (ImageView) w8.b_2.g(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchCompat toggle = (SwitchCompat) w8.b_2.g(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.vendor_name;
      TextView name = (TextView) w8.b_2.g(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.view3;
      View divider = w8.b_2.g(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.view_powered_by_logo;
      TextView logo = (TextView) w8.b_2.g(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.vl_items;
      RelativeLayout itemLayout = (RelativeLayout) w8.b_2.g(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so the layout's root element must be one; any other
      // type throws ClassCastException here instead of the missing-view error.
      return new OtGoogleVendorListItemBinding((RelativeLayout) rootView, image, toggle, name, divider,
          logo, itemLayout);
    }
    // For example, if only switchButton is absent, the three earlier lookups succeed, id holds
    // R.id.switchButton, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
