/*
 * An empty event value; PlayOverlayViewAndroidImpl fires a fresh instance of it on each click.
 */
package com.calbeto.pdk.warming.view.api.shared;

public class OverlayButtonValue {
}
