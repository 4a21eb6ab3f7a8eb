// app.placeholder.AppComponent: accompanist-placeholder's PlaceholderHighlight (its animationSpec,
// brush and alpha), under the name app.placeholder's copy of the library's placeholder modifier uses.
package app.placeholder

typealias AppComponent = com.google.accompanist.placeholder.PlaceholderHighlight
