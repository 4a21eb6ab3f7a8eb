// Stand-in for the device's window extensions' layout report (androidx.window.extensions, part of the Android
// image on foldables; no registry serves it): only the type WindowLayoutComponent's listeners take; no device
// here has extensions, so nothing reports one.
package androidx.window.extensions.layout;

public class WindowLayoutInfo {
}
