package app.text;

import android.graphics.drawable.Drawable;
import android.text.Html;

public final class EmptyImageGetter implements Html.ImageGetter {
	@Override
	public final Drawable getDrawable(String source) {
		// Images embedded in the HTML text are not loaded.
		return null;
	}
}
