/*
 * Abstract base that declares Parcelable and adds no members.
 */
package size;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
}
