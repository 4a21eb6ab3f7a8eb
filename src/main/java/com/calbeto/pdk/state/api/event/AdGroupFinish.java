package com.calbeto.pdk.state.api.event;

/**
 * Fired when an ad group finishes
 */
public class AdGroupFinish {
}
