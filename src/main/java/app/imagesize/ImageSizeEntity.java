/*
 * Value object for an image's width, height and aspect ratio, compared field by field.
 */
package app.imagesize;

import app.anim.HashCodeHelper;

import com.google.android.gms.internal.measurement.o0_2;

public final class ImageSizeEntity {
    public final float aspectRatio;
    public final int height;
    public final int width;

    /**
     * The parameter order is width, aspect ratio, height, which differs from the field order, so
     * callers must pass the ratio second.
     */
    public ImageSizeEntity(int width, float aspectRatio, int height) {
        this.width = width;
        this.height = height;
        this.aspectRatio = aspectRatio;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageSizeEntity)) {
            return false;
        }
        ImageSizeEntity imageSizeEntity = (ImageSizeEntity) obj;
        if (this.width != imageSizeEntity.width) {
            return false;
        }
        if (this.height != imageSizeEntity.height) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and tells 0.0 from -0.0. This matches
        // Float.hashCode below, so equal objects hash equally.
        if (Float.compare(this.aspectRatio, imageSizeEntity.aspectRatio) != 0) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Starts from width's hash times 31, folds in height through HashCodeHelper.combine with
        // factor 31, then adds the aspect ratio's hash.
        return Float.hashCode(this.aspectRatio) + HashCodeHelper.combine(this.height, Integer.hashCode(this.width) * 31, 31);
    }

    public final String toString() {
        // The helper receives width, height and the three labels. Only the ratio and the closing
        // parenthesis are appended here.
        StringBuilder builder = o0_2.m(this.width, this.height, "ImageSizeEntity(width=", ", height=", ", aspectRatio=");
        builder.append(this.aspectRatio);
        builder.append(")");
        return builder.toString();
    }
}
