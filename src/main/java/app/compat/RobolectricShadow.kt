package app.compat

/**
 * Marks a process that runs under Robolectric: RobolectricDetector creates one only when the
 * build's fingerprint is "robolectric".
 */
internal class RobolectricShadow
