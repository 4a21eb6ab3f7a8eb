/*
 * Converts a possibly null call-to-action DTO into the app's CallToAction model. Each missing
 * field gets a fixed default, so every field of the result except the optional enhancements is
 * non-null.
 */
package app.mapper;

import com.ixsafen.blazesdk.features.shared.models.shared_models.CTAEnhancementsDto;
import com.ixsafen.blazesdk.features.shared.models.shared_models.CtaDto;
import com.ixsafen.blazesdk.features.shared.models.shared_models.CtaTypeDto;
import com.ixsafen.blazesdk.features.shared.models.ui_shared.BlazeLinkActionHandleType;

import app.linkaction.CallToAction;
import app.linkaction.CtaAnimationType;
import app.linkaction.CtaEnhancements;

public abstract class CtaMapper {
    public static final CallToAction toCtaModel(CtaDto dto) {
        BlazeLinkActionHandleType.Companion companion = BlazeLinkActionHandleType.Companion;
        CtaAnimationType defaultAnimation = null;
        CtaTypeDto type;
        String value;
        if (dto != null && (type = dto.getType()) != null) {
            value = type.getValue();
        } else {
            value = null;
        }
        // A null or unmatched type string falls back to UNKNOWN; for a null dto every field below
        // takes its default.
        BlazeLinkActionHandleType handleType = companion.typeFromString(value);
        if (handleType == null) {
            handleType = BlazeLinkActionHandleType.UNKNOWN;
        }
        String actionUrl = "";
        String text;
        if (dto == null || (text = dto.getText()) == null) {
            text = "";
        }
        if (dto != null) {
            String url = dto.getUrl();
            if (url != null) {
                actionUrl = url;
            }
        }
        String backgroundColor;
        if (dto == null || (backgroundColor = dto.getBackgroundColor()) == null) {
            // Defaults are white background and black text, so a dto with only text set yields
            // "#FFFFFF" and "#000000".
            backgroundColor = "#FFFFFF";
        }
        String textColor;
        if (dto == null || (textColor = dto.getTextColor()) == null) {
            textColor = "#000000";
        }
        CTAEnhancementsDto enhancements;
        CtaEnhancements ctaEnhancements;
        if (dto != null && (enhancements = dto.getEnhancements()) != null) {
            CTAEnhancementsDto.AnimationType animationType = enhancements.getAnimationType();
            // Maps by constant name, so each DTO animation type needs a CtaAnimationType constant
            // of the same name or valueOf throws IllegalArgumentException; a missing type stays
            // null.
            CtaAnimationType animation = animationType != null ? CtaAnimationType.valueOf(animationType.name()) : defaultAnimation;
            Boolean hasSwipeUp = enhancements.getHasSwipeUp();
            // A missing swipe-up flag counts as false.
            boolean swipeUp = hasSwipeUp != null ? hasSwipeUp.booleanValue() : false;
            ctaEnhancements = new CtaEnhancements(animation, swipeUp);
        } else {
            // Enhancements stay null when the dto or its enhancements are absent.
            ctaEnhancements = null;
        }
        return new CallToAction(handleType, text, actionUrl, backgroundColor, textColor, ctaEnhancements);
    }
}
