/*
 * Declares an ad data type that has no fields or methods.
 */
package com.calbeto.pdk.ads.api.data;

public class AdInfo {
}
