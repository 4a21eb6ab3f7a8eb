// constraints.LayoutScope: constraintlayout-compose's Measurer as app.measure.LayoutScope wraps it,
// under the name the decompiled code uses.
package constraints

typealias LayoutScope = app.measure.LayoutScope
