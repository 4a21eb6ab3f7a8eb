package com.calbeto.pdk.ads.qa;

/**
 * Result returned by AdvertiserImplementationRepeatingSimpleScheduler once its runnable has stopped.
 */
public class AdvertiserImplementationRepeatingSimpleSchedulerPayload {
}
