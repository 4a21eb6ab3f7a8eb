/*
 * Parcelable destination that also exposes a text label through getLabel.
 */
package app.navigation9;

import android.os.Parcelable;

public interface  NavDestination extends Parcelable {
    String getLabel();
}
