/*
 * Pairs two BlazeRecyclerView references supplied by the caller, a root and an inner list, as a
 * ViewBinding whose getRoot returns the root; the constructor stores both without any checks or
 * lookups.
 */
package app.blaze.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ixsafen.blazesdk.custom_views.BlazeRecyclerView;

public final class RecyclerPairBinding implements ViewBinding {
  @NonNull
  public final BlazeRecyclerView rootView;

  @NonNull
  public final BlazeRecyclerView recyclerView;

  public RecyclerPairBinding(@NonNull BlazeRecyclerView rootView,
      @NonNull BlazeRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
