// injection.Holder: datasource.Holder (a stories list view's data source in the stories kit), under the name the decompiled code uses.
package injection

typealias Holder = datasource.Holder
