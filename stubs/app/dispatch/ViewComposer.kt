// app.dispatch.ViewComposer: androidx.compose.runtime.Composer, under the name app/http's StatusUpdateAction uses.
package app.dispatch

typealias ViewComposer = androidx.compose.runtime.Composer
