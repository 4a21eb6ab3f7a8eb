/*
 * Builds four ordinal-to-case tables used to choose behavior by view type, item status, image
 * position and gradient position. Each table is sized by its enum's values(), gets case numbers
 * counting up from 1, and leaves unset entries at 0. A switch sends 0 to its default branch.
 * Entries are guarded by NoSuchFieldError so a missing constant doesn't stop class loading.
 */
package app.widgets2;

import com.ixsafen.blazesdk.style.widgets.BlazeViewType;
import com.ixsafen.blazesdk.style.widgets.MelneNexItemDurationElementStyle;
import com.ixsafen.blazesdk.style.widgets.MelneNexItemImageGradientOverlayStyle;
import com.ixsafen.blazesdk.style.widgets.MelneNexItemImageStyle;

import app.layers.ItemStatus;

public abstract class WidgetStyleMapping {
	public static final int[] $SwitchMap$com$blaze$blazesdk$style$widgets$BlazeViewType;
	public static final int[] $SwitchMap$app$layers$ItemStatus;
	public static final int[] $SwitchMap$com$blaze$blazesdk$style$widgets$MelneNexItemImageStyle$BlazeImagePosition;
	public static final int[] $SwitchMap$com$blaze$blazesdk$style$widgets$MelneNexItemImageGradientOverlayStyle$BlazeGradientPosition;
	
	static {
		// ROW_VIEW gets 1 and GRID_VIEW 2 here, the reverse of ViewTypeMapping, so case numbers
		// from the two tables must not be mixed.
		int[] viewTypes = new int[BlazeViewType.values().length];
		try {
			viewTypes[BlazeViewType.ROW_VIEW.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			viewTypes[BlazeViewType.GRID_VIEW.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$blaze$blazesdk$style$widgets$BlazeViewType = viewTypes;
		// Unlike the other tables, these entries use fixed positions instead of ordinals: position
		// 0 gets 1, position 3 gets 2 and position 1 gets 3. Position 2 and any past 3 stay 0.
		int[] statuses = new int[ItemStatus.values().length];
		try {
			statuses[0] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			ItemStatus status = ItemStatus.LIVE_UNREAD;
			statuses[3] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			ItemStatus status = ItemStatus.LIVE_UNREAD;
			statuses[1] = 3;
		} catch (NoSuchFieldError e) {}
		// The public status table is assigned the statuses array; this icon-position array is
		// never published.
		int[] iconPositions = new int[MelneNexItemDurationElementStyle.MelneNexItemDurationElementIconStyle.BlazeIconPositioning.values().length];
		// Only START has an entry; every other positioning stays 0.
		try {
			iconPositions[MelneNexItemDurationElementStyle.MelneNexItemDurationElementIconStyle.BlazeIconPositioning.START.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		// Assigned only after its three entries are set, so the field always holds a filled table.
		$SwitchMap$app$layers$ItemStatus = statuses;
		// Nine positions map to cases 1 to 9, bottom row first, then center, then top. In the
		// center row, Center comes before CenterStart and CenterEnd, so Center is 4, CenterEnd is
		// 6 and TopEnd is 9.
		int[] imagePositions = new int[MelneNexItemImageStyle.BlazeImagePosition.values().length];
		try {
			imagePositions[MelneNexItemImageStyle.BlazeImagePosition.BottomStart.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			imagePositions[MelneNexItemImageStyle.BlazeImagePosition.BottomCenter.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			imagePositions[MelneNexItemImageStyle.BlazeImagePosition.BottomEnd.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			imagePositions[MelneNexItemImageStyle.BlazeImagePosition.Center.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			imagePositions[MelneNexItemImageStyle.BlazeImagePosition.CenterStart.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			imagePositions[MelneNexItemImageStyle.BlazeImagePosition.CenterEnd.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			imagePositions[MelneNexItemImageStyle.BlazeImagePosition.TopStart.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			imagePositions[MelneNexItemImageStyle.BlazeImagePosition.TopCenter.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			imagePositions[MelneNexItemImageStyle.BlazeImagePosition.TopEnd.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$blaze$blazesdk$style$widgets$MelneNexItemImageStyle$BlazeImagePosition = imagePositions;
		// BOTTOM gives 1, CENTER 2 and TOP 3. A constant added later without an entry stays 0 and
		// so takes the switch's default branch.
		int[] gradientPositions = new int[MelneNexItemImageGradientOverlayStyle.BlazeGradientPosition.values().length];
		try {
			gradientPositions[MelneNexItemImageGradientOverlayStyle.BlazeGradientPosition.BOTTOM.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			gradientPositions[MelneNexItemImageGradientOverlayStyle.BlazeGradientPosition.CENTER.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			gradientPositions[MelneNexItemImageGradientOverlayStyle.BlazeGradientPosition.TOP.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$blaze$blazesdk$style$widgets$MelneNexItemImageGradientOverlayStyle$BlazeGradientPosition = gradientPositions;
	}
}
