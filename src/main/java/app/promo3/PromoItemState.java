/*
 * Immutable pairing of a content list and a widget config, with value equality, hashing and a text
 * form.
 */
package app.promo3;

import java.util.ArrayList;

public final class PromoItemState {
    public final ArrayList contentList;
    public final DetailedPromoWidgetConfig widgetConfig;

    public PromoItemState(ArrayList arrayList, DetailedPromoWidgetConfig detailedPromoWidgetConfig) {
        this.contentList = arrayList;
        this.widgetConfig = detailedPromoWidgetConfig;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PromoItemState)) {
                return false;
            }
            PromoItemState promoItemState = (PromoItemState) obj;
            // The two are equal when the lists match element by element in order, as
            // ArrayList.equals checks, and the configs are equal.
            if (!this.contentList.equals(promoItemState.contentList) || !this.widgetConfig.equals(promoItemState.widgetConfig)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the list hash plus the config hash, so a list hash of 1 and a
        // config hash of 5 give 36. This keeps it consistent with equals.
        return this.widgetConfig.hashCode() + (this.contentList.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DetailedPromoWidgetData(contentList=" + this.contentList + ", widgetConfig=" + this.widgetConfig + ")";
    }
}
