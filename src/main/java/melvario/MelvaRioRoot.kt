package melvario

/**
 * The web view graph's root route ([Root]) under the name its parcel creator uses.
 */
typealias MelvaRioRoot = Root
