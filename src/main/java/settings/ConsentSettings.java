/*
 * Base for consent settings. It stores four flags and five raw lists given at construction and
 * exposes some of them through plain getters. Six decisions, namely the TCF, CCPA and GDPR checks
 * and the legitimate-interest purpose, purpose and vendor lists, are left abstract for subclasses
 * to answer. Only getSpecialFeatures returns its stored list directly.
 */
package settings;

import java.util.List;

public abstract class ConsentSettings {

    public final boolean active;
    public final boolean consentRequired;
    public final boolean banner;
    /**
     * Each list is stored as the reference passed in, with no copy and no null check, so later
     * changes the caller makes to a list show through these fields.
     */
    public final List vendors;
    public final List purposes;
    public final List legIntPurposes;
    public final List specialFeatures;
    public final List categories;
    public final boolean allowAll;

    public ConsentSettings(
            boolean active,
            boolean consentRequired,
            boolean banner,
            List vendors,
            List purposes,
            List legIntPurposes,
            List specialFeatures,
            List categories,
            boolean allowAll) {
        this.active = active;
        this.consentRequired = consentRequired;
        this.banner = banner;
        this.vendors = vendors;
        this.purposes = purposes;
        this.legIntPurposes = legIntPurposes;
        this.specialFeatures = specialFeatures;
        this.categories = categories;
        this.allowAll = allowAll;
    }

    public boolean isBannerShown() {
        return banner;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isConsentRequired() {
        return consentRequired;
    }

    public boolean isAllowAll() {
        return allowAll;
    }

    public abstract boolean isTcfEnabled();

    public abstract boolean isCcpaEnabled();

    public abstract boolean isGdprApplies();

    /**
     * Returns the stored reference itself, which may be null if null was passed to the
     * constructor.
     */
    public List getSpecialFeatures() {
        return specialFeatures;
    }

    /**
     * Unlike getSpecialFeatures, these list getters are abstract, so a subclass decides what to
     * return even though the matching lists are already stored in fields of this class.
     */
    public abstract List getLegIntPurposes();

    public abstract List getPurposeList();

    public abstract List getVendorList();
}
