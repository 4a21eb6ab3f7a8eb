/*
 * Builds five int tables once, at class load, each indexed by an enum ordinal, so switch
 * statements can map constants to small case numbers. A slot left at zero matches no case. Every
 * write has its own try so that a NoSuchFieldError drops only that entry. A sixth table, for x
 * positions, is filled but not kept in a field.
 */
package app.stories.player;

import app.stories.model.ScreenKind;
import app.style.StyleVariant;

import com.ixsafen.blazesdk.style.players.BlazeTextCase;
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerCtaIconStyle;
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectXPosition;
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectYPosition;

/** Ordinal lookup tables for switch statements over enums. */
public abstract class PlayerSwitchMaps {
   public static final int[] $SwitchMap$app$stories$model$ScreenKind;
   public static final int[] $SwitchMap$com$blaze$blazesdk$style$shared$models$BlazeObjectYPosition;
   public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$stories$BlazeStoryPlayerCtaIconStyle$BlazeIconPositioning;
   public static final int[] $SwitchMap$app$style$StyleVariant;
   public static final int[] $SwitchMap$com$blaze$blazesdk$style$players$BlazeTextCase;

   static {
      // Written by fixed index. Slot 0 becomes case 1 and slot 1 becomes case 2, whichever
      // ScreenKind constants hold those ordinals.
      int[] screenKindMap = new int[ScreenKind.values().length];
      try {
         screenKindMap[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ScreenKind player = ScreenKind.PLAYER;
         screenKindMap[1] = 2;
      } catch (NoSuchFieldError e) {}
      // Covers all seven x positions, in order. For example, START_TO_START is 1, CENTER_X is 3
      // and CENTER_TO_END is 7.
      int[] xPositionMap = new int[BlazeObjectXPosition.values().length];
      try {
         xPositionMap[BlazeObjectXPosition.START_TO_START.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         xPositionMap[BlazeObjectXPosition.END_TO_END.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         xPositionMap[BlazeObjectXPosition.CENTER_X.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         xPositionMap[BlazeObjectXPosition.START_TO_END.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         xPositionMap[BlazeObjectXPosition.END_TO_START.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         xPositionMap[BlazeObjectXPosition.CENTER_TO_START.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         xPositionMap[BlazeObjectXPosition.CENTER_TO_END.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      // The screen kind table is the one stored under this field.
      $SwitchMap$app$stories$model$ScreenKind = screenKindMap;
      // Same layout as the x table. TOP_TO_TOP is 1, CENTER_Y is 3 and CENTER_TO_BOTTOM is 7.
      int[] yPositionMap = new int[BlazeObjectYPosition.values().length];
      try {
         yPositionMap[BlazeObjectYPosition.TOP_TO_TOP.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         yPositionMap[BlazeObjectYPosition.BOTTOM_TO_BOTTOM.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         yPositionMap[BlazeObjectYPosition.CENTER_Y.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         yPositionMap[BlazeObjectYPosition.TOP_TO_BOTTOM.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         yPositionMap[BlazeObjectYPosition.BOTTOM_TO_TOP.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         yPositionMap[BlazeObjectYPosition.CENTER_TO_TOP.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         yPositionMap[BlazeObjectYPosition.CENTER_TO_BOTTOM.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$blaze$blazesdk$style$shared$models$BlazeObjectYPosition = yPositionMap;
      // Only START is mapped. Every other positioning reads 0 and so matches no case.
      int[] iconPositioningMap = new int[BlazeStoryPlayerCtaIconStyle.BlazeIconPositioning.values().length];
      try {
         iconPositioningMap[BlazeStoryPlayerCtaIconStyle.BlazeIconPositioning.START.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$blaze$blazesdk$style$players$stories$BlazeStoryPlayerCtaIconStyle$BlazeIconPositioning = iconPositioningMap;
      // Only the style variant at ordinal 0 gets case 1. The rest stay at 0.
      int[] styleVariantMap = new int[StyleVariant.values().length];
      try {
         styleVariantMap[0] = 1;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$style$StyleVariant = styleVariantMap;
      // LOWERCASE maps to 1 and UPPERCASE to 2. Any other text case reads 0.
      int[] textCaseMap = new int[BlazeTextCase.values().length];
      try {
         textCaseMap[BlazeTextCase.LOWERCASE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         textCaseMap[BlazeTextCase.UPPERCASE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$blaze$blazesdk$style$players$BlazeTextCase = textCaseMap;
   }
}
