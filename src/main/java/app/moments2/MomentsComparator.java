package app.moments2;

import app.refresh.ScreenUtils;

import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel;

import java.util.Comparator;

// Comparator. MomentsComparator — Comparator for moments list; orders by the isRead field.
public final class MomentsComparator implements Comparator {
   /**
    * Unchecked casts: both elements must be MomentModel, or a ClassCastException is thrown.
    */
   public int compare(Object a, Object b) {
      return ScreenUtils.compareNullable(((MomentModel)a).isRead(), ((MomentModel)b).isRead());
   }
}
