/*
 * Static one-line wrappers, each building or calling one newer Android platform object:
 * ad-services builders and identifiers, a namespaced job scheduler, a surface sync group and a
 * surface-view lifecycle setting. The class keeps no state, and two of its methods have empty
 * bodies.
 */
package app.consent.ui;

import android.adservices.common.AdData;
import android.adservices.common.AdTechIdentifier;
import android.adservices.customaudience.TrustedBiddingData;
import android.adservices.measurement.DeletionRequest;
import android.app.job.JobScheduler;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

/** Static wrappers around newer platform APIs. */
public abstract class PlatformApiFactory {

    /**
     * Empty body; calling it has no effect.
     */
    public static void noOp() {
    }

    /**
     * Empty body, the same as noOp().
     */
    public static void doNothing() {
    }

    /** {@code new AdData.Builder()}. */
    public static AdData.Builder newAdDataBuilder() {
        return new AdData.Builder();
    }

    /** {@code adDataBuilder.setMetadata("{'isRealAd': false}")}. */
    public static AdData.Builder withNoRealAdMetadata(AdData.Builder adDataBuilder) {
        // Returns whatever setMetadata returns, so the caller can keep chaining on the builder.
        return adDataBuilder.setMetadata("{'isRealAd': false}");
    }

    /** {@code AdTechIdentifier.fromString("facebook.com")}. */
    public static AdTechIdentifier createFacebookAdTechId() {
        return AdTechIdentifier.fromString("facebook.com");
    }

    /** {@code new TrustedBiddingData.Builder()}. */
    public static TrustedBiddingData.Builder newTrustedBiddingDataBuilder() {
        return new TrustedBiddingData.Builder();
    }

    /** {@code jobScheduler.forNamespace("androidx.work.systemjobscheduler")}. */
    public static JobScheduler jobSchedulerForWorkNamespace(JobScheduler jobScheduler) {
        // The returned scheduler is scoped to this fixed namespace string, so jobs scheduled or
        // cancelled through it do not touch jobs outside that namespace.
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }

    /** {@code new SurfaceSyncGroup("exo-sync-b-334901521")}. */
    public static SurfaceSyncGroup newSurfaceSyncGroup() {
        // Each call constructs a new group, and every group gets the same fixed name.
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }

    /** {@code new DeletionRequest.Builder()}; the builder is discarded. */
    public static void newDeletionRequestBuilder() {
        new DeletionRequest.Builder();
    }

    /** {@code surfaceView.setSurfaceLifecycle(2)}. */
    public static void applySurfaceLifecycle(SurfaceView surfaceView) {
        // Mutates the given view in place and returns nothing.
        surfaceView.setSurfaceLifecycle(2);
    }
}
